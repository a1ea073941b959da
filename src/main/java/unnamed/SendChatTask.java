package unnamed;

import java.util.ArrayList;

import app.radio.RadioRoomPresenter;

/**
 * Sends a chat line of the given message type to the room's group, or to one user when uid is
 * positive; mentions are the UserInfo2 spans of the text.
 */
public final class SendChatTask implements Runnable {
    public final String text;
    public final String msgType;
    public final ArrayList mentions;
    public final int uid;

    public SendChatTask(RadioRoomPresenter presenter, String text, String msgType, ArrayList mentions, int uid) {
        this.text = text;
        this.msgType = msgType;
        this.mentions = mentions;
        this.uid = uid;
    }

    @Override
    public final void run() {
        SendGiftViewModel room = PackedMath.chatPresenter;
        if (room != null) {
            room.sendText(uid, text, msgType, mentions);
        }
    }
}
