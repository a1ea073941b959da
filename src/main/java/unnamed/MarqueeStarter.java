/*
 * Runnable that restarts a MarqueeView: it clears children and animations, shows the first
 * element, and flips with loaded in and out animations only when there are several elements.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sunfusheng.marqueeview.MarqueeView;

import java.util.List;

public final class MarqueeStarter implements Runnable {
    public final int inAnimResId;
    public final int outAnimResId;
    public final MarqueeView marqueeView;

    public MarqueeStarter(MarqueeView marqueeView, int i, int i2) {
        this.marqueeView = marqueeView;
        this.inAnimResId = i;
        this.outAnimResId = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MarqueeView marqueeView = this.marqueeView;
        marqueeView.removeAllViews();
        marqueeView.clearAnimation();
        List list = marqueeView.m;
        // A null or empty list in m aborts with a RuntimeException before any view is added.
        if (list == null || list.isEmpty()) {
            throw new RuntimeException("The messages cannot be empty!");
        }
        marqueeView.l = 0;
        marqueeView.addView(marqueeView.a(marqueeView.m.get(0)));
        // With a single element nothing flips, so the view stays static; when b is true, c
        // overrides the durations of both loaded animations.
        if (marqueeView.m.size() > 1) {
            Animation loadAnimation = AnimationUtils.loadAnimation(marqueeView.getContext(), this.inAnimResId);
            if (marqueeView.b) {
                loadAnimation.setDuration(marqueeView.c);
            }
            marqueeView.setInAnimation(loadAnimation);
            Animation loadAnimation2 = AnimationUtils.loadAnimation(marqueeView.getContext(), this.outAnimResId);
            if (marqueeView.b) {
                loadAnimation2.setDuration(marqueeView.c);
            }
            marqueeView.setOutAnimation(loadAnimation2);
            marqueeView.startFlipping();
        }
        // The listener goes on any in-animation present, even in the single-element case where
        // this run set none.
        if (marqueeView.getInAnimation() != null) {
            marqueeView.getInAnimation().setAnimationListener(new MarqueeAnimationListener(marqueeView));
        }
    }
}
