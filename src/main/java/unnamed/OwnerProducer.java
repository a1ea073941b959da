/*
 * Turns the fragment supplier into a view model store owner supplier. invoke calls the wrapped
 * producer and casts the result, so a result that is not an owner fails with ClassCastException.
 * RankingFragment wraps this class in an unsynchronized Lazy.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProducer extends Lambda implements Function0 {

    public final Function0 producer;

    public OwnerProducer(FragmentProvider fragmentProvider) {
        super(0);
        this.producer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
