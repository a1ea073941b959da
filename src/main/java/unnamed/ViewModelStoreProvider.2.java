package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Returns the view model store of the lazily resolved owner. Resolving the store forces the owner
 * to be created.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final w03 lazyOwner;

    public ViewModelStoreProvider(w03 lazyOwner) {
        this.lazyOwner = lazyOwner;
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        uu5 owner = es2.d(this.lazyOwner);
        tu5 viewModelStore = owner.getViewModelStore();
        ku2.e(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
