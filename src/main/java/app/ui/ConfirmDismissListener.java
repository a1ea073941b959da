/*
 * Dialog selection handler that leaves the radio room, posts event 6602 with data FALSE and
 * dismisses the dialog. Then, when an owner callback was given, it passes that callback's stored
 * event to handleVoiceTouch on the callback's outer object.
 */
package app.ui;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.EventBus;
import unnamed.OnSelectionListener;

import app.radio.RadioRoomPresenter;

import app.widget4.ConfirmCallback;
import app.widget4.VoiceInputBar;

public final class ConfirmDismissListener implements OnSelectionListener {
    public final BaseActivity.Callback owner;

    public ConfirmDismissListener(ConfirmCallback ownerObj) {
        this.owner = ownerObj;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RadioRoomPresenter.getInstance().leaveRoom();
        EventBus.Event event = new EventBus.Event(6602);
        event.data = Boolean.FALSE;
        EventBus.getInstance().post(event);
        dialog3.dismiss();
        BaseActivity.Callback callback = this.owner;
        if (callback != null) {
            // The cast holds because the only constructor accepts a ConfirmCallback; a null owner
            // skips the voice-touch step entirely.
            ConfirmCallback confirmCallback = (ConfirmCallback) callback;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int DEFAULT = VoiceInputBar.DEFAULT;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            confirmCallback.outer.handleVoiceTouch(confirmCallback.event);
        }
    }
}
