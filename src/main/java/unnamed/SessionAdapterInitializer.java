/*
 * Lets a Kotlin lazy property build its adapter through the shared INSTANCE as a no-argument
 * function. Each invoke returns a new SessionAdapter and updates CallCounter.readCount once itself
 * and once more in create.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared factory for the lazy adapter; each invoke builds a new SessionAdapter.
 */
public final class SessionAdapterInitializer extends Lambda<SessionAdapter> implements Function0<SessionAdapter> {
    public static final SessionAdapterInitializer INSTANCE = new SessionAdapterInitializer();

    public SessionAdapterInitializer() {
        // Arity 0 marks a function that takes no arguments.
        super(0);
    }

    public final SessionAdapter create() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new SessionAdapter();
    }

    @Override
    public SessionAdapter invoke() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return create();
    }
}
