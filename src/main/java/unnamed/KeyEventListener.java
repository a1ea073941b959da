/*
 * Receiver for input-session, key-event, command-list and action-code callbacks.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

public interface KeyEventListener {
    void onSession(InputSession session);

    void onKeyEvent(KeyEvent keyEvent);

    void onCommands(ArrayList commands);

    void onAction(int action);
}
