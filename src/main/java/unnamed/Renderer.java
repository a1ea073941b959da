/*
 * Interface for a renderer: it exposes its config and an enabled flag, measures input, and creates
 * tasks through a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Renderer {
    RendererConfig getConfig();

    Object create(long taskId, RenderTask task, Continuation callback);
    boolean isEnabled();
    long measure(long input, int i, MeasureInput measurable);
}
