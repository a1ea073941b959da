/*
 * One-argument function that casts its argument to EventSource.Event and offers it to the wrapped
 * EventQueue. It returns Boolean.TRUE whatever offer did, and a non-Event argument throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendToChannelFunction extends Lambda implements Function1 {
    public final EventQueue<EventSource.Event> channel;

    public SendToChannelFunction(EventQueue<EventSource.Event> queue) {
        super(1);
        this.channel = queue;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        EventSource.Event event = (EventSource.Event) obj;
        this.channel.offer(event);
        return Boolean.TRUE;
    }
}
