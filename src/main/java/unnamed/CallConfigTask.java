package unnamed;

import app.common.RcApplication;
import app.radio.RadioRoomPresenter;
import com.ysl.talk.R;

/**
 * Once per call session, tells the room owner in the chat that calling the fans is open. shown
 * stays set until leaveRoom resets the config.
 */
public final class CallConfigTask implements Runnable {
    public final RadioRoomPresenter presenter;

    public CallConfigTask(RadioRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        CallConfig config = presenter.getCallConfig();
        AccountState self = RadioRoomPresenter.getSelfUser();
        if (config.display == 1 && config.disabled == 0 && !config.shown && self != null && self.isOwner()) {
            config.shown = true;
            presenter.postMessage(new ChatMessage(new AccountState(), new AccountState(), RcApplication.getStringRes(R.string.rooma_call_fans_open), 30));
        }
    }
}
