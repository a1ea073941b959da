/*
 * A one-argument Kotlin lambda that, when invoked with a DrawingScope receiver, offers Unit to its
 * event channel. Each call sends one signal and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawBehindAction extends Lambda implements Function1 {
    public final EventChannel<Unit> channel;

    public DrawBehindAction(EventChannel<Unit> channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any other type, and the check throws on null,
        // before anything is offered.
        Intrinsics.checkNotNullParameter((DrawingScope) obj, "$this$drawBehind");
        Unit unit = Unit.INSTANCE;
        this.channel.offer(unit);
        return unit;
    }
}
