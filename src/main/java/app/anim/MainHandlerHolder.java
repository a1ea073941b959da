/*
 * Singleton zero-argument function that builds a Handler on the main Looper; RatioImageView hands
 * it to a lazy, so the handler is created once, on the first post from a background thread.
 */
package app.anim;

import android.os.Handler;
import android.os.Looper;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerHolder extends Lambda  implements Function0 {
    public final static MainHandlerHolder INSTANCE;

    static {
        INSTANCE = new MainHandlerHolder();
    }

    public MainHandlerHolder() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new Handler(Looper.getMainLooper());
    }
}
