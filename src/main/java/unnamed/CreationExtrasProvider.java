/*
 * Supplies the creation extras used when a view model is built. It resolves the owner from the
 * lazy it was given and returns that owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory. Otherwise, or when those extras are null, it falls back to
 * the empty extras instance, so the result is never null.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.common.ReadTracker;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Producer {
    /**
     * RoomTabsFragment passes the same lazy to the store, extras and factory producers, so all
     * three read one owner, resolved once.
     */
    public final Lazy $owner$delegate;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ViewModelStoreOwner ownerOf = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
        CreationExtras defaultViewModelCreationExtras = ownerOf instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) ownerOf).getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
