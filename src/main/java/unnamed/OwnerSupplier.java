/*
 * Adapts the fragment owner provider for CollectRoomFragment's owner Lazy. Each invoke calls the
 * provider and casts the result to ViewModelStoreOwner; a ClassCastException follows if the result
 * is not one.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda implements Producer {
    public final Producer provider;
    
    public OwnerSupplier(final FragmentOwnerProvider provider) {
        super(0);
        this.provider = provider;
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (ViewModelStoreOwner)this.provider.invoke();
    }
    
}
