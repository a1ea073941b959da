package unnamed;

import android.view.View;

import app.radio.RadioRoomPresenter;

/**
 * A list row's tap, told apart by kind: 10 is a room ranking row (ProductViewBinder), which enters that room.
 */
public final class ViewClickListenerTwo implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListenerTwo(RankingItem2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 10) {
            ChatRoom room = new ChatRoom();
            room.setRoomId(String.valueOf(((RankingItem2) target).id));
            RadioRoomPresenter.getInstance().attach(room);
        }
    }
}
