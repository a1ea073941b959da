/*
 * Supplies a ViewModelStore by calling the wrapped owner producer on each invoke and asking the
 * result for its store. CountryPickerFragment builds it around FragmentOwnerProvider, so the store
 * is the fragment's own.
 */
package app.country2;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	public final Function0 $ownerProducer;

	public ViewModelStoreProvider(Function0 function0) {
		super(0);
		this.$ownerProducer = function0;
	}

	@Override
	public final ViewModelStore invoke() {
		// The producer's result must be a ViewModelStoreOwner; anything else fails this cast.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
		return viewModelStore;
	}
}
