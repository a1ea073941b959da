/*
 * Producer that calls the wrapped owner producer and casts the result to ViewModelStoreOwner.
 * RoomTabsFragment wraps it in a lazy, so the owner is resolved only once, on first use.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Producer {
    public final Producer $ownerProducer;

    public OwnerProvider(OwnerFragmentProvider producer) {
        super(0);
        this.$ownerProducer = producer;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
