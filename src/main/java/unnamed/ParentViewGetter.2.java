/*
 * Maps a view to its parent when that parent is itself a View, else to null. Applied repeatedly,
 * it walks up the hierarchy and ends at the window root, whose parent is not a View.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParentViewGetter extends Lambda implements Function1<View, View> {
	public static final ParentViewGetter instance = new ParentViewGetter();

	public ParentViewGetter() {
		super(1);
	}

	public final View invoke(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		ViewParent parent = view.getParent();
		if (parent instanceof View) {
			return (View) parent;
		}
		return null;
	}
}
