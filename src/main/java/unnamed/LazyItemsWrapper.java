/*
 * Adapts a state holding an ItemsSnapshot to both ItemProvider and LazyLayoutInfo. Item count,
 * keys, types, content and the key-to-index map come from a DelegatingItemProvider built over the
 * same state. Layout info and visible indices are read from the state's current value on each
 * call, so nothing is cached here.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DerivedState;
import androidx.compose.runtime.State;

public final class LazyItemsWrapper implements ItemProvider, LazyLayoutInfo {
    public final DelegatingItemProvider itemsDelegate;
    public final State<ItemsSnapshot> lazyItems;

    public LazyItemsWrapper(DerivedState lazyItems) {
        this.lazyItems = lazyItems;
        this.itemsDelegate = new DelegatingItemProvider(lazyItems);
    }

    @Override
    public final int getItemCount() {
        return this.itemsDelegate.getItemCount();
    }

    @Override
    public final Object getItemKey(int i) {
        return this.itemsDelegate.getItemKey(i);
    }

    @Override
    public final Object getItemType(int i) {
        return this.itemsDelegate.getItemType(i);
    }

    @Override
    public final ItemLayoutInfo getLayoutInfo() {
        return this.lazyItems.getValue().layoutInfo;
    }

    @Override
    public final List<Integer> getVisibleIndices() {
        return this.lazyItems.getValue().visibleIndices;
    }

    /**
     * Emits the delegate's content for index i inside a composer group with a fixed key, so
     * startGroup and endGroup must stay paired. Only bits 1 to 3 of i2 (mask 14) are forwarded.
     */
    @Override
    public final void Item(int i, Composer composer, int i2) {
        composer.startGroup(-203667997);
        ComposerConstants.Companion constants = ComposerConstants.COMPANION;
        this.itemsDelegate.Item(i, composer, i2 & 14);
        composer.endGroup();
    }

    @Override
    public final Map<Object, Integer> getKeyToIndexMap() {
        return this.itemsDelegate.getKeyToIndexMap();
    }
}
