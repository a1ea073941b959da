/*
 * Declares one suspending action that runs against a RectF2 target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction {

    Object execute(RectF2 target, Continuation<? super Unit> continuation);
}
