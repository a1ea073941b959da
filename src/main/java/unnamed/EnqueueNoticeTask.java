package unnamed;

import app.radio.RadioRoomPresenter;

/**
 * Adds one notice line to the room chat from the presenter's work thread.
 */
public final class EnqueueNoticeTask implements Runnable {
    public final RadioRoomPresenter presenter;
    public final ChatMessage message;

    public EnqueueNoticeTask(RadioRoomPresenter presenter, ChatMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void run() {
        presenter.postMessage(message);
    }
}
