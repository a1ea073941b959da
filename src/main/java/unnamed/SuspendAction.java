package unnamed;

/**
 * Suspending action on a target rectangle; the continuation receives the result.
 */
public interface SuspendAction {

    Object execute(RectF2 target, pc1<? super en5> continuation);
}
