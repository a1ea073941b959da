/*
 * Zero-argument factory that returns a new Handler bound to the main looper on each invoke.
 * DrawableSizeKt wraps it in LazyKt.lazy so that a single handler is kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerProvider extends Lambda implements Producer {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
