package unnamed;

import kotlin.Unit;

/**
 * Suspending action on a target rectangle; the continuation receives the result.
 */
public interface SuspendAction {

    Object execute(RectF2 target, pc1<? super Unit> continuation);
}
