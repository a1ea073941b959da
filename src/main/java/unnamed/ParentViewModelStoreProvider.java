/*
 * Gives createViewModelLazy the host activity's ViewModelStore, so the ProfileViewModel is stored
 * there. The owner is resolved once through the Lazy, but the store is read again on each invoke.
 * A null store makes the check throw NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import app.common.ReadTracker;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelStoreProvider extends Lambda implements Producer {

    public final Lazy ownerLazy;

    public ParentViewModelStoreProvider(Lazy ownerLazy) {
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
