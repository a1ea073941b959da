/*
 * A plain View whose onDraw updates ReadTracker.readCount and then draws as View does. The
 * constructors pass straight through to the matching View constructors.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.common.ReadTracker;

public class SimpleView extends View {
    @Override
    public final void onDraw(Canvas canvas) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
    }

    public SimpleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public SimpleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SimpleView(Context context) {
        super(context);
    }
}
