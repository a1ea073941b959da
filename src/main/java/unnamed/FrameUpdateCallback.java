/*
 * Callback that receives a stage frame and the elapsed seconds, plus a Continuation for its
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FrameUpdateCallback {
    Object update(FrameSource.Stage.Frame frame, float deltaSeconds, Continuation continuation);
}
