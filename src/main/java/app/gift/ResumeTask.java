/*
 * Reattaches a LiveRoomPanel unless it is destroyed. In order, it releases the panel, registers it
 * with MessageListener, requests the banner list into a GiftListCallback, resumes it if its host
 * is resumed, and has the presenter rejoin the room when joinLevel is 1.
 */
package app.gift;

import app.core.HttpClient;
import app.radio.RadioRoomPresenter;

import unnamed.ApiParams;
import unnamed.MessageListener;

public final class ResumeTask implements Runnable {

    public final LiveRoomPanel host;

    public ResumeTask(LiveRoomPanel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.isDestroyed) {
            return;
        }

        host.release();

        MessageListener listener = MessageListener.getInstance();
        listener.addListener(host);

        GiftListCallback callback = new GiftListCallback(host);
        HttpClient.request(ApiParams.ActivityApi.bannerListParams(16), callback);

        // onResume runs only while the host reports itself resumed, so a paused host stays paused.
        if (host.host.isResumed()) {
            host.onResume();
        }
        RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
        int joinLevel = presenter.joinLevel;
        if (joinLevel == 1) {
            presenter = RadioRoomPresenter.getInstance();
            presenter.getClass();
            presenter.rejoinRoom();
        }
    }
}
