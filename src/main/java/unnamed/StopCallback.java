/*
 * Wraps a PlaybackCallback as a no-argument function: invoking it calls onStop once and returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class StopCallback extends Lambda implements Producer {
    public final PlaybackCallback callback;

    public StopCallback(PlaybackCallback playbackCallback) {
        super(0);
        this.callback = playbackCallback;
    }

    @Override
    public final Object invoke() {
        this.callback.onStop();
        return UnitResult.INSTANCE;
    }
}
