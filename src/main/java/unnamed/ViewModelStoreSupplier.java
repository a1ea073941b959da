/*
 * Supplies the ViewModelStore for CollectRoomFragment's view model lazy. It resolves the shared
 * owner Lazy and returns that owner's store, so the view model is kept for as long as that store.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Producer {
    public final Lazy ownerLazy;
    
    public ViewModelStoreSupplier(final Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final ViewModelStoreOwner findOwner = (ViewModelStoreOwner) ownerLazy.getValue();
        final ViewModelStore getViewModelStore = findOwner.getViewModelStore();
        // Fails immediately if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(getViewModelStore, "owner.viewModelStore");
        return getViewModelStore;
    }
    
}
