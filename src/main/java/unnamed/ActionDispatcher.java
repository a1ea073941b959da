/*
 * Declares three ways to dispatch action values: by keys, by a generated range of a given count,
 * or one action at a time, each finishing through a ResultCallback continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ActionDispatcher {
    void sendValues(Object keys, Object emitFn, ResultCallback continuation);
    void sendRange(int count, Function1 generator, Function1 handler, ResultCallback continuation);

    void sendSingle(int action, ActionValue value, ResultCallback continuation);
}
