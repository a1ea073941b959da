/*
 * A plain AppCompatTextView subclass that adds no behaviour; both constructors only pass their
 * arguments to the superclass.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ActionTextView extends AppCompatTextView {
    public ActionTextView(Context context) {
        super(context);
    }

    public ActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
