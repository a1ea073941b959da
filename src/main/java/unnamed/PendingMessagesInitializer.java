/*
 * Shared zero-argument initializer behind MessageViewModel.pendingMessages. Every invoke builds a
 * new empty LiveDataBase, so each view model gets its own holder on first access.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class PendingMessagesInitializer extends Lambda implements Producer {
    public static final PendingMessagesInitializer instance = new PendingMessagesInitializer();

    public PendingMessagesInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new LiveDataBase<>();
    }
}
