package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.common.ReadTracker;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Uses the activity's default creation extras when available; otherwise returns the empty extras.
 */
public final class ParentCreationExtrasProvider extends LambdaBase implements Producer {

    public final LazyRef ownerLazy;

    public ParentCreationExtrasProvider(LazyRef ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ViewModelStoreOwner owner = Preferences.ownerOf(this.ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)owner;
        }
        ModelExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? ModelExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
