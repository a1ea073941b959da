/*
 * On each tap, sends the room blockade request for the held user's uid with type 0 through
 * UserActions.perform; a successful answer posts bus event -513.
 */
package unnamed;

import android.view.View;

import app.im.UserInfo2;

import app.common.ReadTracker;

public final class UserActionClickListener implements View.OnClickListener {
    public final UserInfo2 user;

    public UserActionClickListener(final UserInfo2 user) {
        this.user = user;
    }

    @Override
    public final void onClick(final View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserActions.perform(this.user.getUid(), 0);
    }
}
