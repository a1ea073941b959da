/*
 * Supplies CreationExtras for the view model lazy. It resolves the owner from the shared Lazy and
 * returns that owner's default extras when it provides them, otherwise CreationExtras.Empty.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.common.ReadTracker;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Producer {
    public final Lazy ownerLazy;
    
    public CreationExtrasSupplier(final Lazy ownerBeingLazy) {
        super(0);
        this.ownerLazy = ownerBeingLazy;
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Reading the Lazy here resolves the same owner that the store and factory suppliers see.
        final ViewModelStoreOwner findOwner = (ViewModelStoreOwner) ownerLazy.getValue();
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = findOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)findOwner) : null;
        CreationExtras creationExtras;
        // If the owner does not implement HasDefaultViewModelProviderFactory, or returns null
        // extras, Empty is used, so this supplier never returns null.
        if (hasDefaultViewModelProviderFactory == null || (creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
