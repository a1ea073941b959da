/*
 * Supplies the view model store for RankingFragment's lazy view model by resolving the shared
 * owner Lazy and returning that owner's store. The owner comes from OwnerProducer over
 * FragmentProvider, so this is the fragment's own store.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        this.lazyOwner = lazyOwner;
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null store fails here with a NullPointerException instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
