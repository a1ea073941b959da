/*
 * Animates expanding circles centred on the view: each onDraw paints every active ripple at its
 * radius and alpha, grows it by rippleSpeed, returns those wider than half the view to a pool, and
 * starts a new ripple once the newest has grown past startRadius plus maxRadius. The invalidate at
 * the end of every draw schedules the next frame, so the animation runs while the view is drawn.
 * createRipple reuses pooled Ripple objects before allocating new ones.
 */
package app.widget3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;


public class RippleView extends View {
    public Paint paint;
    public final float rippleSpeed;
    public final float startRadius;
    /**
     * Spacing between ripples, not a size limit: the next ripple starts once the newest exceeds
     * startRadius + maxRadius.
     */
    public final float maxRadius;
    public final boolean fadeOut;
    public ArrayList<Ripple> activeRipples;
    public final ArrayList<Ripple> ripples = new ArrayList<Ripple>();

    public final class Ripple {
        /**
         * Radius is an int, so adding the float rippleSpeed truncates: a speed of 1.5 grows it by
         * 1 per frame.
         */
        public int radius = 0;
        public int alpha = 255;
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_RippleView);
        int rippleColor = a.getColor(0,
                RcApplication.getAppValue(R.color.hs));
        rippleSpeed = a.getDimension(4, 1);
        maxRadius = a.getDimension(1, 15);
        boolean isFill = a.getBoolean(3, true);
        fadeOut = a.getBoolean(2, true);
        float rippleWidth = a.getDimension(7, 3);
        startRadius = a.getDimension(6, 3);
        a.getInteger(6, 255);
        a.recycle();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getContext();
        paint = new Paint();
        paint.setColor(rippleColor);
        paint.setStrokeWidth(rippleWidth);
        if (isFill)
            paint.setStyle(Style.FILL);
        else
            paint.setStyle(Style.STROKE);
        paint.setStrokeCap(Cap.ROUND);
        paint.setAntiAlias(true);
        activeRipples = new ArrayList<>();
        activeRipples.add(createRipple());
        setBackgroundColor(Color.TRANSPARENT);
    }

    public final Ripple createRipple() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Takes the first pooled ripple under the pool's lock or allocates one; either way it
        // starts at radius 0 and alpha 255.
        Ripple createFrom = null;
        synchronized (ripples) {
            if (!ripples.isEmpty()) {
                createFrom = ripples.remove(0);
            }
        }
        if (createFrom == null)
            createFrom = new Ripple();
        createFrom.radius = 0;
        createFrom.alpha = 255;
        return createFrom;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDraw(canvas);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        canvas.save();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        for (int i = 0; i < activeRipples.size(); i++) {
            Ripple ripple = activeRipples.get(i);
            paint.setAlpha(ripple.alpha);
            // measuredWidth / 2 is integer division, and the drawn radius is ripple.radius minus
            // the stroke width.
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, ripple.radius - paint.getStrokeWidth(),
                    paint);
            // A ripple past half the width returns to the pool; i is decremented so the next
            // ripple is still handled this frame.
            if (ripple.radius > measuredWidth / 2) {
                ripples.add((activeRipples.remove(i)));
                i--;
                continue;
            }
            if (fadeOut) {
                // Alpha falls linearly with radius from 255 at startRadius: width 360 and
                // startRadius 3 give 255 - (255 / 178.5) * (r - 3), about 127 at r = 92. It is
                // computed before the radius grows, so it applies on the next frame.
                int colorR = (int) (255.0 - (255.0 / ((measuredWidth - startRadius) / 2.0)) * (ripple.radius - startRadius));
                ripple.alpha = colorR;
            }
            ripple.radius += rippleSpeed;
        }
        // Only the newest ripple is tested, so at most one is added per frame: startRadius 3 and
        // maxRadius 15 start the next once the last passes 18. If the list empties, none is added
        // again.
        if (activeRipples.size() > 0) {
            Ripple lastRipple = activeRipples.get(activeRipples.size() - 1);
            if (lastRipple.radius > startRadius + maxRadius)
                activeRipples.add(createRipple());
        }
        invalidate();
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Any mode other than EXACTLY gets 360 px, ignoring an AT_MOST limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 360;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 360;
        }
        setMeasuredDimension(width, height);
    }

}
