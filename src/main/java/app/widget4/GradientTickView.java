/*
 * Draws a rounded progress bar in three steps: a light rounded track, a gradient fill over the
 * share of the width given by progress, and ten thin divider lines at each tenth of the width. The
 * fill is drawn into an offscreen layer with SRC_IN, so it shows only where the track was already
 * drawn. The one paint is reset between steps.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.Dimens;

public class GradientTickView extends View {

    /**
     * One paint is reused for the track, the fill and the lines; its colour, shader and transfer
     * mode are set before each step.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The filled share of the bar, from 0 to 1.
    public float progress;


    public GradientTickView(Context context) {
        this(context, null);
    }

    public GradientTickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The layer keeps the SRC_IN step from mixing with what is already on the canvas;
        // restoreToCount then composites it back.
        int saved = canvas.saveLayer(0, 0, (float) canvas.getWidth(), (float) canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);


        paint.setColor(Color.parseColor("#eaeaf2"));
        canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), Dimens.dpToPx(7.0F), Dimens.dpToPx(7.0F), paint);

        // The gradient fills the progress's share of the width.
        float rectWidth = getMeasuredWidth() * this.progress;

        LinearGradient backGradient = new LinearGradient(0, 0, rectWidth, getMeasuredHeight(),
                Color.parseColor("#FFDB98"), Color.parseColor("#FB8E09"), Shader.TileMode.REPEAT);

        paint.setShader(backGradient);

        // SRC_IN keeps the gradient only where the track's pixels are in the layer, so the fill
        // takes on the track's rounded corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRoundRect(new RectF(0, 0, rectWidth, getMeasuredHeight()), Dimens.dpToPx(7.0F), Dimens.dpToPx(7.0F), paint);
        paint.setXfermode(null);

        canvas.restoreToCount(saved);


        paint.setShader(null);
        paint.setColor(getContext().getResources().getColor(R.color.hs));
        // i runs from 1 to 10. With integer division, a width of 105 gives lines at 10, 20 up to
        // 100, so the last line can fall short of the right edge.
        for (int i = 1; i < 11; i++) {
            int startX = getMeasuredWidth() / 10 * i;
            canvas.drawLine(startX, 0, startX + 1, getMeasuredHeight(), paint);
        }
        super.onDraw(canvas);

    }

}
