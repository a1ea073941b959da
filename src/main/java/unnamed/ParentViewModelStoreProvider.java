package unnamed;

import app.common.ReadTracker;
import kotlin.Lazy;

/**
 * Returns the activity owner's view model store, resolved once through the shared lazy reference.
 */
public final class ParentViewModelStoreProvider extends LambdaBase implements Producer {

    public final Lazy ownerLazy;

    public ParentViewModelStoreProvider(Lazy ownerLazy) {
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
