/*
 * Static forwards: one sets a render node's alpha, one stops force-dark on a view, and init has no
 * body.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderCompat {

	public static void init() {
	}

	public static void setAlpha(RenderNode o, float value) {
		o.setAlpha(value);
	}

	public static void disableForceDark(View view) {
		view.setForceDarkAllowed(false);
	}
}
