/*
 * Supplies the view model factory for RankingFragment's lazy view model. It prefers the owner's
 * default factory and falls back to the fragment's own. Resolving lazyOwner here can be the first
 * access to that shared Lazy, which triggers OwnerProducer.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public final Lazy lazyOwner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazyOwner) {
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        // Only an owner that is an androidx.lifecycle.e is asked for a factory. Any other owner,
        // or a null answer from it, leads to the fragment's own default factory.
        androidx.lifecycle.e hasDefaultViewModelProviderFactory = owner instanceof androidx.lifecycle.e ? (androidx.lifecycle.e) owner : null;
        androidx.lifecycle.u.b factory2 = null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory2 = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        if (factory2 == null) {
            factory2 = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if both sources gave null, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(factory2, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory2;
    }
}
