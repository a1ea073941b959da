package unnamed;

import app.gift.FaceAniShowCallback;

/**
 * Playback listener of a hit-call seat's face animation: when it ends, a result face is shown on
 * the seat and posted to the chat; otherwise the seat's face view is cleared.
 */
public final class SeatClickCallback implements Callback5 {
    public final ReportController seat;
    public final ActionMessage message;
    public final int position;
    public final AccountState account;

    public SeatClickCallback(ReportController seat, ActionMessage message, int position, AccountState account) {
        this.seat = seat;
        this.message = message;
        this.position = position;
        this.account = account;
    }

    @Override
    public final void onResult(String path) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete() {
        seat.messageView.release();
        if (message.valid) {
            String url = SeatBinder.bind(position, message.key, message.name);
            seat.messageView.setSource(url);
            ImageLoader.getInstance().loadWithCallback(url, new FaceAniShowCallback(seat, url, account));
        } else {
            seat.resetMessage();
        }
    }

    @Override
    public final void onError() {
        onComplete();
    }
}
