package unnamed;

import app.radio.RadioRoomPresenter;

/** Version B's sender of room chat messages: the program's room sends them (a text message, type 0). */
public final class ChatSender {
    public static final ChatSender INSTANCE = new ChatSender();

    public void send(PendingMessage message) {
        RadioRoomPresenter.getInstance().sendChat(0, message.text, null, null);
    }
}
