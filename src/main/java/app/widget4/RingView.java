/*
 * Sets up a white, round-capped 3 dp stroke paint and recomputes the view's center on each draw.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.common.ReadTracker;

import unnamed.Dimens;

public class RingView extends View{

	public Paint paint;

	/**
	 * Converted from dp once, when the instance is built; the constructor then takes the paint's
	 * stroke width from this field.
	 */
	public final float strokeWidth = Dimens.dpToPx(3);

	public int centerX, centerY;

	public RingView(Context context) {
		this(context, null);
	}

	public RingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

	}

	@Override
	public final void onDraw(Canvas canvas) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		super.onDraw(canvas);

		// The center is half the current width and height in px; a 120 by 80 view gives 60, 40. It
		// is refreshed each frame, so it follows size changes.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		getWidth();
		getHeight();

	}
}
