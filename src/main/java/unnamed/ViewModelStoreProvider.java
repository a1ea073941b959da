/*
 * Returns the ViewModelStore of an owner resolved from a lazy and fails with a null-check
 * exception if that store is null. The second constructor wraps an owner producer in a new lazy,
 * so that producer runs at most once for each provider.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Producer {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    /** Version B's form (its callers pass the owner's producer, as Kotlin's viewModels() does). */
    public ViewModelStoreProvider(Producer owner) {
        super(0);
        this.$owner$delegate = kotlin.LazyKt.lazy(owner);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The first call resolves the owner from the lazy; later calls reuse it.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
