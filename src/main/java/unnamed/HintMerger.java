/*
 * Two-argument lambda that offers one anchor hint to a prepend holder and an append holder. For
 * each holder, HintUtils.shouldReplace compares the anchor against the holder's current hint. A
 * replaced hint is stored first and then sent on that holder's updates channel. The lambda returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HintMerger extends Lambda implements Function2 {
    public final ViewportHint anchor;

    public HintMerger(ViewportHint anchorParam) {
        super(2);
        this.anchor = anchorParam;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        HintHandler.HintHolder hint = (HintHandler.HintHolder) o1;
        HintHandler.HintHolder hint2 = (HintHandler.HintHolder) o2;
        // A null argument fails here, naming prependHint or appendHint, before either holder is
        // changed.
        Intrinsics.checkNotNullParameter(hint, "prependHint");
        Intrinsics.checkNotNullParameter(hint2, "appendHint");
        ViewportHint current = hint.value;
        LoadType loadType = LoadType.PREPEND;
        ViewportHint newHint = this.anchor;
        if (HintUtils.shouldReplace(newHint, current, loadType)) {
            hint.value = newHint;
            hint.updates.send(newHint);
        }

        current = hint2.value;
        loadType = LoadType.APPEND;
        newHint = this.anchor;
        if (HintUtils.shouldReplace(newHint, current, loadType)) {
            hint2.value = newHint;
            hint2.updates.send(newHint);
        }

        return Unit.INSTANCE;
    }
}
