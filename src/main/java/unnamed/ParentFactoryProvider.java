/*
 * Picks the factory for the activity-scoped view model. It uses the activity's default factory
 * when the owner implements HasDefaultViewModelProviderFactory and returns one. Otherwise it falls
 * back to the fragment's default factory, so the fragment passed in matters only on that fallback
 * path.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import app.common.ReadTracker;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentFactoryProvider extends Lambda implements Producer {

    public final Fragment fragment;
    public final Lazy ownerLazy;

    public ParentFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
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
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            // Fallback taken when the activity does not implement the interface or returns a null
            // factory.
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if even the fallback is null; the message string is only a
        // label.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
