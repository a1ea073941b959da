package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Moves a marquee to its next message when a message has slid in, adding the line that shows it.
 */
public final class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView marqueeView;

    public MarqueeAnimationListener(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        marqueeView.l = (marqueeView.l + 1) % marqueeView.m.size();
        View view = marqueeView.a(marqueeView.m.get(marqueeView.l));
        if (view.getParent() == null) {
            marqueeView.addView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
