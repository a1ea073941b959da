package unnamed;

import android.view.View;

import app.gift.LiveRoomPanel;

/**
 * Brings the room's chat input up a moment after the horn was picked: input row shown, toolbar
 * hidden, focus in the field.
 */
public final class ShowInputRunnable implements Runnable {
    public final LiveRoomPanel panel;

    public ShowInputRunnable(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.keyboardLayout.setVisibility(View.VISIBLE);
        panel.toolbarLayout.setVisibility(View.GONE);
        panel.inputField.requestFocus();
    }
}
