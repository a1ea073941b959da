/*
 * Reacts to the start and end of an animation on the host's field o. At start, o becomes visible
 * and its parent, if it is a View, is asked to reapply window insets. At end, o is set fully
 * opaque, the listener on r is removed, and r is cleared.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import java.util.WeakHashMap;

public final class AlphaAnimationListener extends AnimationListenerBase {
    public final androidx.appcompat.app.d host;

    public AlphaAnimationListener(androidx.appcompat.app.d host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(View view) {
        androidx.appcompat.app.d host = this.host;
        host.o.setAlpha(1.0f);
        host.r.setListener(null);
        host.r = null;
    }

    @Override
    public final void onAnimationStart() {
        androidx.appcompat.app.d host = this.host;
        host.o.setVisibility(View.VISIBLE);

        // Insets are requested only when the parent is a View. Any other parent is skipped.
        if (host.o.getParent() instanceof View) {
            View view = (View) host.o.getParent();
            ViewCompat.requestApplyInsets(view);
        }
    }
}
