/*
 * Pairs a required non-null TextView with a TextClassifier field that starts null and is set by
 * callers.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.util.Objects;

public final class TextClassifierHolder {
    public final TextView textView;
    public TextClassifier classifier;

    public TextClassifierHolder(TextView textView) {
        Objects.requireNonNull(textView);
        this.textView = textView;
    }
}
