/*
 * Callback for a touch event and a packed offset value. It passes the event to ReadCallback.handle
 * with the stored bus, then consumes the event, then stores the packed value as the timer's time
 * and returns the Unit instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventHandler extends Lambda implements Function2 {
    public final TimestampedPair bus;
    public final StartTimer timer;

    public EventHandler(TimestampedPair eventBus, StartTimer timer) {
        super(2);
        this.bus = eventBus;
        this.timer = timer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TouchEvent event = (TouchEvent) obj;
        long time = ((OffsetOps) obj2).packedValue;
        Intrinsics.checkNotNullParameter(event, "event");
        ReadCallback.handle(this.bus, event);
        event.consume();
        this.timer.time = time;
        return UnitResult.INSTANCE;
    }
}
