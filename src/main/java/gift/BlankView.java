/*
 * A plain View that draws nothing and swallows touches: its constructors chain down to the
 * three-argument one, measurement keeps the default View rules, and every touch event is reported
 * as handled.
 */
package gift;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.ReadTracker;

import unnamed.Dimens;

public class BlankView extends View {
    public BlankView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BlankView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BlankView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Dimens.dpToPx(1.0f);
        Dimens.dpToPx(10.0f);
    }

    /* access modifiers changed from: protected */
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /* access modifiers changed from: protected */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returning true claims each touch sequence, so touches on this view are not passed on to
     * views behind it.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }
}
