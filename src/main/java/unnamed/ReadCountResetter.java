/*
 * Function that updates the shared ReadTracker.readCount twice, each time setting it to the
 * bitwise complement of itself divided by 13, and then returns Unit. Example: 26 becomes ~2 = -3,
 * and then ~0 = -1.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadCountResetter extends Lambda implements Function0 {
    /**
     * Shared singleton; the function has no state of its own.
     */
    public static final ReadCountResetter INSTANCE = new ReadCountResetter();

    public ReadCountResetter() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return Unit.INSTANCE;
    }
}
