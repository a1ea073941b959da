/*
 * Draws a centered filled circle sized to the view's shorter side, with a white rounded square on
 * top of it. The constructor reads styled attributes and recycles the TypedArray, then builds
 * three anti-aliased paints. onDraw recomputes the center and radius from the current size on
 * every pass, so the drawing follows resizes without keeping other state.
 */
package app.widget4;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.common.ReadTracker;

import com.ysl.talk.R;
import unnamed.Dimens;

public class CircleProgressView extends View{

	public Paint fillPaint;
	public Paint strokePaint;
	public Paint iconPaint;
	public int centerX, centerY;
	public float radius;

	public CircleProgressView(Context context) {
		this(context, null);
	}

	public CircleProgressView(Context context, AttributeSet attrs) {

		super(context, attrs);

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		Resources.Theme theme = context.getTheme();
		TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.hel_CircleProgressValue, 0, 0);
		a.getDimension(2, 10);
		a.getColor(0, 0xFFFFFFFF);
		a.getColor(6, 0xFFFFFFFF);
		a.getColor(5, 0xFFFFFFFF);
		a.recycle();
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.parseColor("#45DDCA"));
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.parseColor("#F0B404"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(Dimens.dpToPx(3));

		iconPaint = new Paint();
		iconPaint.setAntiAlias(true);
		iconPaint.setColor(0xFFFFFFFF);
		iconPaint.setStyle(Paint.Style.FILL);

	}

	@Override
	public final void onDraw(Canvas canvas) {

		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		
		// The shorter side sets the radius so the circle fits. A 100 by 80 px view takes this
		// branch, giving centerY 40 and a radius of 40 px minus 2 dp, which leaves a small margin
		// at the top and bottom edges.
		if (getWidth() > getHeight()) {
			radius = centerY - Dimens.dpToPx(2);
			canvas.drawCircle(centerX, centerY, radius, fillPaint);
		}
		else {
			radius = centerX - Dimens.dpToPx(2);
			canvas.drawCircle(centerX, centerY, radius, fillPaint);
		}


		if (getWidth() > getHeight()) {
			radius = centerY - Dimens.dpToPx(3);
		}
		else {
			radius = centerX - Dimens.dpToPx(3);
		}

		RectF rectF = new RectF();
		// The 24 dp square is centered by taking half the leftover space on each axis; right and
		// bottom are derived from left and top, so the size stays exactly 24 dp.
		rectF.left = (getWidth() - Dimens.dpToPx(24))/2;
		rectF.top = (getHeight() - Dimens.dpToPx(24))/2;
		rectF.right = rectF.left + Dimens.dpToPx(24);
		rectF.bottom = rectF.top + Dimens.dpToPx(24);

		// The 5 dp radius on both axes rounds the corners; the square is drawn after the circle so
		// it sits on top.
		canvas.drawRoundRect(rectF, Dimens.dpToPx(5), Dimens.dpToPx(5), iconPaint);

	}

}
