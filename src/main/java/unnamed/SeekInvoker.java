/*
 * A two-argument function that checks the drag change only for null. It unpacks the Offset's
 * packed value, forwards it to the callback's onSeek and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeekInvoker extends Lambda implements Function2 {
    public final PlaybackCallback target;

    public SeekInvoker(PlaybackCallback appContext) {
        super(2);
        this.target = appContext;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Intrinsics.checkNotNullParameter((DragChange) p1, "<anonymous parameter 0>");
        this.target.onSeek(((Offset) p2).packedValue);
        return Unit.INSTANCE;
    }
}
