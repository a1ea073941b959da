/*
 * Circular countdown: a thin ring track, a white arc that shrinks from a full circle to nothing
 * over three seconds, and a centered caption. runProgressAnimation drives progress from 1 to 0
 * through one reused ValueAnimator, whose updates store progress and request a redraw, and onDraw
 * turns progress into the arc's sweep. The animator's listener shows the view when a run starts
 * and hides it when a run ends or is cancelled with progress at 0. Stopping ends the animator,
 * which forces progress to 0, and detaching from the window also stops it.
 */
package app.widget4;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.Dimens;

/**
 * 圆形倒计时进度条：进度从满到空，中间绘制文字。
 */
public class CircleProgressView3 extends View {
    public int centerX; //圆心的x坐标
    public int centerY; //圆心的y坐标
    public float radius;  //半径
    public float maxRadius;  //半径
    public Paint trackPaint;
    public Paint progressPaint;  //画进度圆弧的画笔
    public TextPaint textPaint;  //画文字的画笔
    public float maxProgress; //最大进度
    public float progress;  //进度
    public String text = RcApplication.getStringRes(R.string.ky); // 文字

    public CircleProgressView3(Context context) {
        this(context, null);
    }

    /**
     * Created on the first runProgressAnimation and then reused, so the listeners below are
     * attached only once.
     */
    public ValueAnimator animator;

    public final void runProgressAnimation() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Ending the current run first sets progress to 0, which hides the view; start() then
        // begins again from a full ring, and onAnimationStart shows the view.
        stopProgressAnimation();
        if (animator == null) {
            animator = ValueAnimator.ofFloat(1, 0);
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final float animatedValue = (float) animation.getAnimatedValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Skips a redraw when the value has not changed; postInvalidate lets the
                    // redraw be requested from any thread.
                    if (animatedValue != progress) {
                        progress = animatedValue;
                        postInvalidate();
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int baseValue = BASE_VALUE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A cancel leaves progress where it stopped, so the ring stays visible unless
                    // it had already reached 0.
                    if (progress == 0) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int baseValue = BASE_VALUE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (progress == 0) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            });
        }
        animator.start();

    }

    public final void stopProgressAnimation() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (animator != null) {
            // end() rather than cancel() so progress is forced to its end value 0 and the end
            // listener hides the view.
            animator.end();
        }
    }

    /** The room panel's send-again button: a gift sent (refresh) or the button tapped (markClicked) restarts its countdown. */
    public final void refresh() {
        runProgressAnimation();
    }

    public final void markClicked() {
        runProgressAnimation();
    }

    /** A seat refreshed (clear) or the panel released (reset) ends the countdown. */
    public final void clear() {
        stopProgressAnimation();
    }

    public final void reset() {
        stopProgressAnimation();
    }

    public CircleProgressView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Index 3 of the styleable supplies the caption; a missing or empty value keeps the
        // default string resource.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.hel_CircleProgressValue, 0, 0);

        if(!TextUtils.isEmpty(typedArray.getString(3))) {
            text =  typedArray.getString(3);
        }
        typedArray.recycle();

        // Matches the animator's 1-to-0 range, so progress/maxProgress is the fraction of the
        // circle that remains.
        maxProgress = 1;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A 1 dp track in the theme colour sits under a 2 dp white progress stroke with round
        // caps.
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(R.color.i1));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(Dimens.dpToPx(1));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xffffffff);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(Dimens.dpToPx(2));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the middle of the caption.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(getResources().getDimension(R.dimen.ed));
    }



    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, so the animator stops updating it.
        stopProgressAnimation();
    }

    /**
     * Used as the track's start angle and as the threshold above which the progress arc is drawn.
     */
    public static final int BASE_VALUE;

    static {
        BASE_VALUE = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getBackground().draw(canvas);
        //x和y轴各自的圆心坐标
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // The radius is 0.571 of half the shorter side; e.g. a 100x80 view gives centre (50,40)
        // and radius 40*0.571 = 22.84.
        if (getWidth() > getHeight()) {
            maxRadius = centerY * 0.571f;
        }else{
            maxRadius = centerX * 0.571f;
        }
        radius = maxRadius;

        RectF rect = new RectF();
        rect.left = centerX - radius;
        rect.top = centerY - radius;
        rect.right = centerX - radius + radius * 2;
        rect.bottom = centerY - radius + radius * 2;
        // The full 360-degree ring in the track colour is drawn before the progress arc, so the
        // arc paints over it.
        canvas.drawArc(rect, BASE_VALUE, 360, false, trackPaint);
        if (getWidth() > getHeight()) {
            maxRadius = centerY * 0.571f;
        }else{
            maxRadius = centerX * 0.571f;
        }
        radius = maxRadius;

        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 gives a
        // 90-degree arc from 12 to 3 o'clock, and at progress 0 nothing is drawn.
        if (progress > BASE_VALUE) {
            RectF rect1 = new RectF();
            rect1.left = centerX - radius;
            rect1.top = centerY - radius;
            rect1.right = centerX - radius + radius * 2;
            rect1.bottom = centerY - radius + radius * 2;
            canvas.drawArc(rect1, -90, progress / maxProgress * 360, false, progressPaint);
        }

        //让文字居中
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The baseline is the vertical centre minus the average of the font's top and bottom
            // offsets, which centres the glyph box; e.g. height 80, top -20 and bottom 6 give
            // 40+10-3 = 47.
            float baseline = getMeasuredHeight() * 0.5f - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            canvas.drawText(text, getMeasuredWidth() * 0.5f, baseline, textPaint);
        }
    }
}
