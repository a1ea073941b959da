/*
 * Returns the ViewModelStoreOwner kept in a view's tag under the view-tree owner id, or null when
 * that tag is missing or of another type; instance is a shared, stateless copy.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerTagGetter extends Lambda<ViewModelStoreOwner> implements Function1<View, ViewModelStoreOwner> {
	public static final StoreOwnerTagGetter instance = new StoreOwnerTagGetter();

	public StoreOwnerTagGetter() {
		super(1);
	}

	public final ViewModelStoreOwner invoke(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		Object tag = view.getTag(ViewIds.view_tree_view_model_store_owner);
		if (tag instanceof ViewModelStoreOwner) {
			return (ViewModelStoreOwner) tag;
		}
		return null;
	}
}
