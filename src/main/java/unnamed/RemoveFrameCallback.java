/*
 * Cancellation handler that takes the given callback off the shared Choreographer, ignoring the
 * cause it is passed, so the frame work does not run after cancellation.
 */
package unnamed;

import android.view.Choreographer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveFrameCallback extends Lambda implements Function1 {

    public final Choreographer.FrameCallback callback;

    public RemoveFrameCallback(FrameCallbackResumer callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable throwable = (Throwable)p1;
        ChoreographerFrameClock.choreographer.removeFrameCallback(this.callback);
        return Unit.INSTANCE;
    }
}
