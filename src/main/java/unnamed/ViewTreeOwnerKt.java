package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewTreeOwnerKt {
	/**
	 * Returns the [ViewModelStoreOwner] set on the given [View] or on its closest ancestor,
	 * or null if there is none.
	 */
	public static final ViewModelStoreOwner findViewModelStoreOwner(View $this$findViewModelStoreOwner) {
		Intrinsics.checkNotNullParameter($this$findViewModelStoreOwner, "<this>");
		// Walks from the view itself up through View parents and returns the first tag holding a
		// ViewModelStoreOwner. It returns null at the root.
		return (ViewModelStoreOwner) PreferencesProto.firstOrNull(PreferencesProto.transformNotNull(SequencesKt.generateSequence($this$findViewModelStoreOwner, ParentViewGetter.INSTANCE), StoreOwnerTagGetter.instance));
	}

	public static final void setViewModelStoreOwner(View $this$setViewModelStoreOwner, ViewModelStoreOwner viewModelStoreOwner) {
		Intrinsics.checkNotNullParameter($this$setViewModelStoreOwner, "<this>");
		// Passing null clears the tag, so lookups fall through to ancestors.
		$this$setViewModelStoreOwner.setTag(ViewTreeIds.view_tree_view_model_store_owner, viewModelStoreOwner);
	}
}
