/*
 * Compose item lambda for a paged lazy list. For each index it checks whether the scope or index
 * changed. If either did, or the composer cannot skip, it records the access on the paging differ
 * and sends an access hint. It then calls the wrapped item content with the item from the current
 * snapshot. Otherwise it skips the whole group.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class LazyItemContent extends Lambda implements QuadFunction {
    public final Function5<Scope, Integer, Object, Composer, Integer, Unit> itemContent;
    public final PagingItems<Object> state;

    public LazyItemContent(ItemContentFunction itemContent, PagingItems state) {
        super(4);
        this.itemContent = itemContent;
        this.state = state;
    }

    @Override
    public final Object apply(Object p1, Object p2, Object p3, Object p4) {
        Scope scope = (Scope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$items");
        int dirty;
        // When the scope's bits under 0xe are unset, the composer is asked and 4 (changed) or 2
        // (same) is recorded.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index uses the same scheme in the bits under 0x70, recording 32 (changed) or 16
        // (same).
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        // The group is skipped only when the masked flags equal 146, which includes the "same"
        // values 2 and 16 from above, and the composer reports it may skip.
        if ((dirty & 0x2db) != 146 || !composer.getSkipping()) {
            Function5<Scope, Integer, Object, Composer, Integer, Unit> content = this.itemContent;
            Integer boxedIndex = index;
            PagingItems<Object> items = this.state;
            PagingDiffer differ = items.differ;
            // The read is marked on the differ, with its index, before any item is looked up.
            differ.inGetItem = true;
            differ.lastAccessedIndex = index;
            PagingLogger logger = PagingLogs.logger;
            if (logger != null && logger.isLoggable(2)) {
                logger.log("Accessing item index[" + index + "]", 2);
            }
            AccessHintReceiver hintReceiver = differ.hintReceiver;
            if (hintReceiver != null) {
                // The hint computed from the index is sent only when a receiver is set.
                hintReceiver.accessHint(differ.pageStore.accessHintForIndex(index));
            }
            PageSnapshotStore pageStore = differ.pageStore;
            if (index >= 0) {
                if (index < pageStore.getSize()) {
                    // Converts the list index to a position among loaded items. For example, with
                    // 5 placeholders before, index 7 is stored item 2. Placeholder positions fall
                    // outside that range and are not read from storage.
                    int localIndex = index - pageStore.placeholdersBefore;
                    if (localIndex >= 0 && localIndex < pageStore.dataCount) {
                        pageStore.getFromStorage(localIndex);
                    }
                    // Only the scope and index change flags are passed on to the content.
                    content.invoke(scope, boxedIndex, ((ItemList) items.snapshot.getValue()).get(index), composer, dirty & 0xe | dirty & 0x70);
                    return Unit.INSTANCE;
                }
            }
            // Reached for a negative index or one at or past the store size.
            throw new IndexOutOfBoundsException(StringBuilderUtil.of("Index: ", index, ", Size: ").append(pageStore.getSize()).toString());
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
