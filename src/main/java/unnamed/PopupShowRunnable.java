/*
 * Shows a popup window anchored to the popup's view, then makes that view visible. It either fades
 * the view in, when an animated scene applies, or shows it at once. The running animator is kept
 * in popup.r so that it can be replaced later.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PopupShowRunnable implements Runnable {
    public final androidx.appcompat.app.d popup;
    public PopupShowRunnable(androidx.appcompat.app.d activity) {
        popup = activity;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.d popup = this.popup;
        // Shows the window at offset 0,0 with gravity flags 55, before any visibility work on
        // popup.o.
        popup.p.showAtLocation(popup.o, 55, 0, 0);
        ViewAnimator animator = popup.r;
        // Calls b() on any animator already running before a new one may be stored in popup.r.
        if (animator != null) {
            animator.b();
        }
        boolean isAnimatingScene;
        // Animation is used only when flag t is set, u is non-null, and ViewAnimatorFactory.g.c(u)
        // returns true.
        if (popup.t && popup.u != null) {
            WeakHashMap<View, ViewAnimator> animators = ViewAnimatorFactory.a;
            isAnimatingScene = ViewAnimatorFactory.g.c(popup.u);
        } else {
            isAnimatingScene = false;
        }
        // The fade starts from alpha 0 and animates to 1. The listener makes the view visible (0
        // is View.VISIBLE) in c(). In b() it pins alpha at 1, detaches itself, and clears popup.r,
        // so a finished animation is not stopped again.
        if (isAnimatingScene) {
            popup.o.setAlpha(0.0f);
            ViewAnimator animate = ViewAnimatorFactory.a(popup.o);
            animate.a(1.0f);
            popup.r = animate;
            popup.r.e(new AnimationListenerBase() {
                @Override
                public final void b(View view) {
                    PopupShowRunnable.this.popup.o.setAlpha(1.0f);
                    popup.r.e(null);
                    popup.r = null;
                }

                @Override
                public final void c() {
                    PopupShowRunnable.this.popup.o.setVisibility(0);
                }
            });
        } else {
            // Without animation, the view is made fully opaque and visible immediately.
            popup.o.setAlpha(1.0f);
            popup.o.setVisibility(0);
        }
    }
}
