/*
 * Adapts an Android Choreographer into a java.util.concurrent Executor, so submitted work runs
 * from a frame callback instead of on the calling stack.
 */
package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable command) {
        Choreographer choreographer = this.choreographer;
        Intrinsics.checkNotNullParameter(choreographer, "$this_asExecutor");
        // Nothing runs here; each call posts its own new frame callback wrapping the command, so
        // two calls register two callbacks.
        choreographer.postFrameCallback(new ExecutorFrameCallback(command));
    }
}
