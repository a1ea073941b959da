/*
 * A TextView whose overrides update ReadTracker.readCount and then behave as TextView does.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

public class PaintTextView extends TextView {
    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
    }

    public PaintTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The returned paint is discarded, so this call has no visible effect. Each constructor
        // repeats it after super.
        getPaint();
    }

    public PaintTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getPaint();
    }

    public PaintTextView(Context context) {
        super(context);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getPaint();
    }
}
