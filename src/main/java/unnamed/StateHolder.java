/*
 * A ViewModel holding a lazily created item LiveDataBase, built through ItemsFactory on first
 * access, and a page number that starts at 1.
 */
package unnamed;

import kotlin.Lazy;
import androidx.lifecycle.ViewModel;
import kotlin.LazyKt;

public final class StateHolder extends ViewModel {
    public final Lazy items;

    public int pageNumber;

    public StateHolder() {
        super();
        // The lazy delegate calls the factory only once, on the first read of its value.
        this.items = LazyKt.lazy(ItemsFactory.INSTANCE);
        this.pageNumber = 1;
    }
}
