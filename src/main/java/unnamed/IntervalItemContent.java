/*
 * Composable item content for a lazy list. Given an interval, a global index, a composer and
 * change flags, it works out the item's index inside the interval and its key, then renders the
 * item through LazyItemContent.render.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;

public final class IntervalItemContent extends Lambda implements QuadFunction {
    public final LazyListHolder content;

    public IntervalItemContent(LazyListHolder holder) {
        super(4);
        this.content = holder;
    }

    @Override
    public final Object invoke(Object intervalObj, Object indexObj, Object composerObj, Object changedObj) {
        WindowSource.Window2 interval = (WindowSource.Window2) intervalObj;
        int index = ((Number) indexObj).intValue();
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        Intrinsics.checkNotNullParameter(interval, "interval");
        // When the caller has not said whether interval or index changed, the composer is asked
        // and the answer is folded into the flags. If both come out unchanged and the composer is
        // skipping, the whole group is skipped.
        if ((changed & 14) == 0) {
            changed |= composer.changed(interval) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            changed |= composer.changedInt(index) ? 32 : 16;
        }
        if ((changed & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Companion companion = ComposerConstants.COMPANION;
            // Converts the global index to an interval-local index: index 12 in an interval
            // starting at 10 gives 2. The key function and the item content receive this local
            // index.
            int localIndex = index - interval.startIndex;
            Function1 keyFactory = ((IntervalContent) interval.owner).key;
            // Without a key function, the key is null.
            Object key = keyFactory != null ? keyFactory.invoke(Integer.valueOf(localIndex)) : null;
            LazyItemContent.render(key, index, this.content.state, ComposableLambdas.create(composer, -269692885, new ItemAtIndexContent(interval, localIndex)), composer, (changed & 112) | 3592);
        }
        return Unit.INSTANCE;
    }
}
