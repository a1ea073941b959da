/*
 * Gives createViewModelLazy the ViewModelStore of the owner in ownerLazy, here the fragment
 * itself. The owner is cached by the Lazy, but the store is read again on each invoke. A null
 * store makes the check throw NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import app.common.ReadTracker;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Producer {

    public final Lazy ownerLazy;

    public OwnerViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
