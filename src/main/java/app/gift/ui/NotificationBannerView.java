/*
 * A banner that plays an SVGA animation and stacks short-lived message rows in a LinearLayout.
 * setup inflates the m4 layout into the view and installs a callback that hides the banner and
 * clears the rows when the animation finishes. showMessage makes the banner visible, restarts the
 * animation, and adds a row with formatted text and an avatar. Each row fades in, then fades out
 * and removes itself. Leaving the window clears any rows still shown.
 */
package app.gift.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import com.opensource.svgaplayer.SVGACallback;
import androidx.core.view.ViewPropertyAnimatorListener;
import unnamed.ImageLoader;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import app.widget4.CircleBorderImageView;

public class NotificationBannerView extends RelativeLayout {
    /**
     * Holds one inflated m5 row per showMessage call; rows from repeated calls stack until each
     * one removes itself.
     */
    public LinearLayout container;
    public SvgaPlayerView bannerView;
    public static final int INITIAL_STATE = 0;

    public NotificationBannerView(Context context) {
        super(context);
        this.setup();
    }

    public NotificationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    public NotificationBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setup();
    }

    @Override
    public final void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        // Rows whose fade-out is still pending are dropped here; their later removeView then finds
        // nothing to remove.
        this.container.removeAllViews();
    }

    public final void setup() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This inflate passes the view itself as the root, so the m4 children are attached
        // directly to it and findViewById finds them.
        inflate(this.getContext(), R.layout.m4, this);
        this.container = (LinearLayout) this.findViewById(R.id.a1a);
        this.bannerView = (SvgaPlayerView) this.findViewById(R.id.zr);
        this.bannerView.callback = new SVGACallback() {
            @Override
            public final void onPause() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onFinished() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // INVISIBLE keeps the banner's layout space while it hides it after the animation
                // ends.
                NotificationBannerView.this.setVisibility(View.INVISIBLE);
                int state = NotificationBannerView.INITIAL_STATE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                NotificationBannerView.this.container.removeAllViews();
            }

            @Override
            public final void onStart() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onRepeat() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        };

    }

    /**
     * Calls must come after setup, which runs in every constructor, because it uses container and
     * bannerView.
     */
    public final void showMessage(String message, String imageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.setVisibility(View.VISIBLE);
        this.bannerView.startAnimation();
        // The row is not attached here (false), so it gets the container's layout params and is
        // added explicitly below.
        final View item = LayoutInflater.from(this.getContext()).inflate(R.layout.m5, this.container, false);
        CircleBorderImageView avatar = (CircleBorderImageView) item.findViewById(R.id.si);
        ((TextView) item.findViewById(R.id.anj)).setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a0n), message));
        ImageLoader.getInstance().loadInto(imageUrl, avatar);
        this.container.addView(item);
        ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(item);
        fadeIn.setInterpolator(new LinearInterpolator());
        fadeIn.alpha(1f);
        // Timeline per row: fade-in from 0 to 500 ms, full opacity until the delayed task runs at
        // 1500 ms, fade-out until 2500 ms, then removal.
        fadeIn.setDuration(500L);
        fadeIn.start();
        // Fade the item out after it has been shown, then remove it
        this.container.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(item);
                fadeOut.setInterpolator(new LinearInterpolator());
                fadeOut.alpha(0f);
                fadeOut.setDuration(1000L);
                fadeOut.setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public final void onAnimationStart(View view) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override
                    public final void onAnimationEnd(View view) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        int state = NotificationBannerView.INITIAL_STATE;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The view passed here is the row being animated, so only that row leaves
                        // the container.
                        NotificationBannerView.this.container.removeView(view);
                    }

                    @Override
                    public final void onAnimationCancel(View view) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                });

                fadeOut.start();
            }
        }, 1500L);
    }
}
