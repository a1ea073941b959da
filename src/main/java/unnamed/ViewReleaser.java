/*
 * Singleton built in its static block; releaseView requires a non-null view and then clears that
 * view's render effect through NotificationViewHelper.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewReleaser {
	public static final ViewReleaser INSTANCE;

	public final void releaseView(View view, ReleaseSpec spec) {
		Intrinsics.checkNotNullParameter(view, "view");
		NotificationViewHelper.clearRenderEffect(view);
	}

	static {
		ViewReleaser instance = new ViewReleaser();
		INSTANCE = instance;
	}
}
