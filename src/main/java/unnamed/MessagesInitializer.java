/*
 * Shared zero-argument initializer behind MessageViewModel.messages. Each invoke returns a new
 * empty LiveDataBase, and the lazy wrapper calls it at most once per view model.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class MessagesInitializer extends Lambda implements Producer {
    public static final MessagesInitializer instance = new MessagesInitializer();

    public MessagesInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new LiveDataBase<>();
    }
}
