/*
 * A plain TextView subclass with the usual three constructors and no behaviour of its own.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LabelView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
