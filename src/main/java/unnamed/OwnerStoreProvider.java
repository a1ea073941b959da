/*
 * Turns the FragmentProvider's result into a ViewModelStoreOwner by casting it. As the initializer
 * given to LazyKt.lazy, it runs once on success, and a non-owner result would fail with
 * ClassCastException.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Producer {

    public final Producer producer;

    public OwnerStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.producer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (ViewModelStoreOwner)this.producer.invoke();
    }
}
