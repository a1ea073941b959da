/*
 * Adapts a wrapped producer, here the activity supplier, into a ViewModelStoreOwner producer.
 * Invoke calls that producer and casts its result, so a result that is not a ViewModelStoreOwner
 * fails with ClassCastException.
 */
package unnamed;

import app.common.ReadTracker;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProvider extends Lambda implements Producer {

    public final Producer producer;

    public ActivityOwnerProvider(ActivityProvider activityProvider) {
        super(0);
        this.producer = activityProvider;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (ViewModelStoreOwner)this.producer.invoke();
    }
}
