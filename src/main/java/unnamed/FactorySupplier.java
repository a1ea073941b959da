/*
 * Supplies the ViewModelProvider.Factory for the view model lazy. It prefers the resolved owner's
 * default factory and falls back to the fragment's own default factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class FactorySupplier extends Lambda implements Producer {
    /**
     * Fallback source of the factory when the owner cannot provide one.
     */
    public final Fragment fragment;
    public final Lazy ownerLazy;
    
    public FactorySupplier(final Fragment fragment, final Lazy ownerBeingLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerBeingLazy;
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final ViewModelStoreOwner findOwner = (ViewModelStoreOwner) ownerLazy.getValue();
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = findOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)findOwner) : null;
        ViewModelProvider.Factory factory;
        // Used when the owner lacks HasDefaultViewModelProviderFactory or returns a null factory.
        if (hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Fails immediately if even the fragment's default factory is null, so a null factory
        // never reaches the view model lazy.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
