/*
 * A shared zero-argument callback used for every omitted Function0 in FormFieldsKt. It only
 * updates ReadTracker.readCount twice and returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each update computes -1 minus readCount / 13. For example, 26 becomes -3 after the first
        // update and -1 after the second.
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        ReadTracker.readCount = (-1) - (ReadTracker.readCount / 13);
        return Unit.INSTANCE;
    }
}
