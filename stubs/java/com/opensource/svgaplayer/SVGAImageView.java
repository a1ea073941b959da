/*
 * This view shows its drawable as one still image, and a start with loops above zero posts one
 * task that fires every repeat and onFinished at once, unlike SVGAPlayer, which plays the frames
 * over time.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served; a renderer): it shows the
 * drawable it is given as one plain frame; an animation of that frame plays its loops at once and reports
 * its end (loops 0: it runs until stopped).
 */
public class SVGAImageView extends ImageView {
    private boolean animating;
    public boolean clearsAfterStop = true;
    public boolean clearsAfterDetached = true;
    public double percentage;
    public int loops;
    public SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        if (callback != null) {
            callback.onStart();
        }
        if (loops <= 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!animating) {
                    return;
                }
                for (int i = 1; i < loops && callback != null; i++) {
                    callback.onRepeat();
                }
                animating = false;
                percentage = 1.0;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    public void pauseAnimation() {
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        this.percentage = percentage;
        invalidate();
        if (andPlay) {
            startAnimation();
        }
    }

    /** The one frame stands for every frame: frame 0 is the start, any later frame the end. */
    public void stepToFrame(int frame, boolean andPlay) {
        // Any frame after 0 jumps to the end, unlike SVGAPlayer, which shows the frame asked for.
        stepToPercentage(frame > 0 ? 1.0 : 0.0, andPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
