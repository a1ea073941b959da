/*
 * Supplies the creation extras for RankingFragment's lazy view model. It resolves the shared owner
 * Lazy and, if that owner is an androidx.lifecycle.e, returns its
 * getDefaultViewModelCreationExtras result. If the owner is not one, or it returns null, the fixed
 * vf1.a_2.b is returned instead.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        this.lazyOwner = lazyOwner;
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        androidx.lifecycle.e hasDefaultViewModelProviderFactory = owner instanceof androidx.lifecycle.e ? (androidx.lifecycle.e) owner : null;
        vf1 extras = null;
        if (hasDefaultViewModelProviderFactory != null) {
            extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return extras == null ? vf1.a_2.b : extras;
    }
}
