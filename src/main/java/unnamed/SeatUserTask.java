package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;
import com.ysl.talk.R;

/**
 * Adds the chat line for a user who took a seat (position from 0, or -1 for the mic list). Managers
 * get the line with the user (10, which the chat leads with the nick); everyone else sees the nick coloured in front of it.
 */
public final class SeatUserTask implements Runnable {
    public final RadioRoomPresenter presenter;
    public final AccountState user;
    public final int position;

    public SeatUserTask(RadioRoomPresenter presenter, AccountState user, int position) {
        this.presenter = presenter;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void run() {
        if (user == null || user.getUid() <= 0) {
            return;
        }
        AccountState self = RadioRoomPresenter.getSelfUser();
        String tip = position != -1
                ? StringUtils.formatSafe(RcApplication.getStringRes(R.string.rooma_seat_taken), position + 1)
                : RcApplication.getStringRes(R.string.rooma_mic_taken);
        ChatMessage message;
        if (self != null && self.isManager()) {
            message = new ChatMessage(user, new AccountState(), tip, 10);
        } else {
            SpannableStringBuilder text = SpannableStringBuilder.valueOf(user.getNick());
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa333")), 0, text.length(), 33);
            text.append(" ").append(tip);
            message = new ChatMessage(user, new AccountState(), text, 12);
        }
        presenter.postMessage(message);
    }
}
