/*
 * Chooses which frame clock a lazy initializer returns, depending on whether a main looper exists.
 */
package unnamed;

import android.os.Looper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainLooperCheck extends Lambda<FrameClock> implements Function0<FrameClock> {
    public static final MainLooperCheck INSTANCE = new MainLooperCheck();

    public MainLooperCheck() {
        // Kotlin Lambda takes the function's arity; invoke has no parameters, so it is 0.
        super(0);
    }

    @Override
    public final FrameClock invoke() {
        // A non-null main looper picks ChoreographerFrameClock; otherwise FallbackFrameClock.
        return Looper.getMainLooper() != null ? ChoreographerFrameClock.INSTANCE : FallbackFrameClock.INSTANCE;
    }
}
