/*
 * Wraps a Producer in a ProducerFlow; a null producer fails the check, which reports it under the
 * name "create".
 */
package unnamed;

import app.common.ReadCounterHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FlowBuilderKt {
    public static final ProducerFlow buildFlow(Producer producer) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        Intrinsics.checkNotNullParameter(producer, "create");
        return new ProducerFlow(producer);
    }
}
