/*
 * Adapts a ViewCompat unhandled-key listener to the platform View.OnUnhandledKeyEventListener. It
 * passes each view and key event through and returns the wrapped listener's answer unchanged, so
 * that answer alone decides whether the event counts as handled.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyForwarder implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat listener;

    public UnhandledKeyForwarder(ViewCompat.OnUnhandledKeyEventListenerCompat handler) {
        this.listener = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.listener.onUnhandledKeyEvent(view, keyEvent);
    }
}
