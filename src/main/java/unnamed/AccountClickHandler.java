package unnamed;

import android.content.Context;
import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * Click listener whose kind picks the action; kind 2 is ProfileDialogFragment's submit button.
 */
public final class AccountClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object owner;

    public AccountClickHandler(Object obj, int i, Object obj2) {
        this.target = obj;
        this.kind = i;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 2) {
            AccountState account = (AccountState) this.target;
            ProfileDialogFragment dialog = (ProfileDialogFragment) this.owner;
            // Read from the dialog's views (avatar, nick, cancel/submit): submit opens the shown account's profile.
            Context context = dialog.requireContext();
            dialog.dismissAllowingStateLoss();
            UserProfileActivity.openProfile(context, account.getUid());
        }
    }
}
