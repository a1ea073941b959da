/*
 * Coroutine context element that exposes a single value. The shared ItemCreator.INSTANCE key is
 * used to find it in a context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ItemSource extends CoroutineContext.Element {
    Object getValue();

    final class ItemCreator implements CoroutineContext.Key<ItemSource> {

        public static final ItemSource.ItemCreator INSTANCE = new ItemSource.ItemCreator();
    }
}
