/*
 * Keeps a reference to the turntable lottery activity as a chat room manager, with no members
 * beyond that reference.
 */
package unnamed;

import chat.ChatEvents;

import app.ui.TurntableLotteryActivity;

public final class ListenerBridge implements ChatEvents.ChatRoomManager {
    public final TurntableLotteryActivity host;

    public ListenerBridge(TurntableLotteryActivity activity) {
        this.host = activity;
    }
}
