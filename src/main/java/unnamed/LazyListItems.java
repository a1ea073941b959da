/*
 * Adapts an interval list into the item source of a lazy list. Count, keys, content types and the
 * key-to-index map come from a LazyListItemProvider built over the same intervals, with a
 * composable item lambda tied to the scroll state. Item composes one entry through that provider
 * with skipping and restart support. getItemSpanId reads an id from the interval holding the
 * index.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.LazyListItemProvider;
import kotlin.jvm.internal.Lambda;

public final class LazyListItems implements ItemsProvider, LazyLayoutInfo {
    public final WindowSource<IntervalContent> intervalList;
    public final LazyListItemProvider itemProvider;
    public final boolean reverseLayout;
    public final ItemScope itemScope;

    public LazyListItems(final IntervalList intervals,
                         final boolean flags, final ListScrollState scrollState, final NearestRange nearestRange) {
        Intrinsics.checkNotNullParameter(intervals, "intervals");
        Intrinsics.checkNotNullParameter(scrollState, "state");
        Intrinsics.checkNotNullParameter(nearestRange, "nearestItemsRange");
        this.intervalList = intervals;
        this.reverseLayout = flags;

        final ComposableLambda lambda = ComposableLambdas.composableLambda(
                new IntervalItemContent(scrollState), -1961468361, true);

        this.itemProvider = new LazyListItemProvider<>(intervals, lambda, nearestRange);
        this.itemScope = new ItemScope(this);
    }

    @Override
    public final int getItemCount() {
        return itemProvider.getItemCount();
    }

    @Override
    public final Object getItemKey(final int i) {
        return itemProvider.getItemKey(i);
    }

    @Override
    public final Object getItemContentType(final int i) {
        return itemProvider.getItemContentType(i);
    }

    @Override
    public final boolean isReversed() {
        return this.reverseLayout;
    }

    @Override
    public final void Item(final int index, final Composer composer, final int changed) {
        int changedFlags;
        ComposerImpl composer2 = composer.startRestartGroup(1355196996);
        // Bits 0xe carry the index's changed state; when the caller left them at 0, the composer
        // decides: 4 if the index changed, 2 if not.
        if ((changed & 0xe) == 0) {
            changedFlags = (composer2.changed(index) ? 4 : 2) | changed;
        } else {
            changedFlags = changed;
        }
        if ((changed & 0x70) == 0) {
            // Bits 0x70 do the same for this adapter: 32 when changed, 16 when the same instance.
            changedFlags |= composer2.changedInstance(this) ? 32 : 16;
        }
        // Skips only when both parts report unchanged, since 2 plus 16 gives 18 under mask 0x5b,
        // and the composer must also allow skipping.
        if ((changedFlags & 0x5b) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ComposerConstants.Key constants = ComposerConstants.INSTANCE;
            // Only the index bits are passed on to the provider.
            itemProvider.item(index, composer2, changedFlags & 0xe);
        }
        OptimizableGroup scope = composer2.endRestartGroup();
        if (scope != null) {
            class ItemLambda extends Lambda implements Function2 {
                ItemLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer3, Object changed2) {
                    final Composer composer4 = (Composer) composer3;
                    ((Number) changed2).intValue();
                    // On recomposition this lambda calls Item again with the same index and the
                    // original flags with bit 1 set, run through updateChangedFlags.
                    int updated = ChangedFlags.updateChangedFlags(changed | 1);
                    LazyListItems.this.Item(index, composer4, updated);
                    return Unit.INSTANCE;
                }
            }

            scope.content = (new ItemLambda());
        }
    }

    @Override
    public final long getItemSpanId(int index) {
        final ItemScope.Scope scope = ItemScope.Scope.INSTANCE;

        // The index becomes an offset within its interval, so an interval starting at 10 receives
        // 13 as 3; the owner's content function is called with that offset and the id of its
        // result is returned.
        final WindowSource.Window2<IntervalContent> interval = intervalList.get(index);

        return interval.owner.content.invoke(scope,
                index - interval.startIndex).id;
    }

    @Override
    public final Map<Object, Integer> getKeyIndexMap() {
        return itemProvider.keyIndexMap;
    }

    @Override
    public final ItemScope getItemScope() {
        return itemScope;
    }
}
