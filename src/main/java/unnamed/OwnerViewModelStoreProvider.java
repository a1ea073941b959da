package unnamed;

import app.common.ReadTracker;
import kotlin.Lazy;

/**
 * Returns the owner's view model store; owner is resolved through the shared lazy reference, so it
 * is fetched once.
 */
public final class OwnerViewModelStoreProvider extends LambdaBase implements Producer {

    public final Lazy ownerLazy;

    public OwnerViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ModelStore viewModelStore = Preferences.ownerOf(this.ownerLazy).getViewModelStore();
        NullChecks.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
