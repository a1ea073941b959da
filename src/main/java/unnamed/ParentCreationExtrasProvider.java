/*
 * Supplies CreationExtras for the activity-scoped ProfileViewModel from the activity held in
 * ownerLazy. The first read resolves through requireActivity. If the owner lacks
 * HasDefaultViewModelProviderFactory or returns null extras, CreationExtras.Empty is returned, so
 * the view model lookup never receives null.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.common.ReadTracker;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class ParentCreationExtrasProvider extends Lambda implements Producer {

    public final Lazy ownerLazy;

    public ParentCreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)owner;
        }
        CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
