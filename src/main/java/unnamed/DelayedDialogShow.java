package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import app.gift.LiveRoomPanel;
import app.im.UserInfo2;

/**
 * Opens the room's chat input with "@nick " for the target; the mention is a UserInfo2 span over
 * that text, which the send button passes on as the message's @-list.
 */
public final class DelayedDialogShow implements Runnable {
    public final LiveRoomPanel panel;
    public final MentionTarget target;

    public DelayedDialogShow(LiveRoomPanel panel, MentionTarget target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void run() {
        if (panel.isDestroyed) {
            return;
        }
        UserInfo2 user = new UserInfo2();
        user.uid = target.uid;
        user.nick = target.nick;
        SpannableString mention = new SpannableString("@" + target.nick + " ");
        mention.setSpan(user, 0, mention.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        panel.keyboardLayout.setVisibility(View.VISIBLE);
        panel.toolbarLayout.setVisibility(View.GONE);
        panel.inputField.getText().append(mention);
        panel.inputField.requestFocus();
        KeyboardUtils.showKeyboard(panel.inputField);
    }
}
