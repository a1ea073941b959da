package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.im.UserInfo2;

/**
 * The room owner's follow prompt: the prompt text in a tip; a tap closes the tip and opens the
 * owner's card, where the follow button is.
 */
public final class FollowTipComponent implements Guide.Component {
    public final UserInfo2 user;
    public final String text;
    public Guide.Handle popup;
    /** Version B's name of popup (its room screen sets this one). */
    public Guide.Handle handle;

    public FollowTipComponent(UserInfo2 user, String text) {
        this.user = user;
        this.text = text;
    }

    /** Version B's form: the user as version B's profile (only the uid is used). */
    public FollowTipComponent(UserInfo3 user, String text) {
        this(new UserInfo2(), text);
        this.user.setUid(user.getUid());
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC333333);
        int padding = Dimens.dp(8.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(v -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (handle != null) {
                handle.dismiss();
            }
            DialogManager.getInstance().showUserCard(user.getUid());
        });
        return view;
    }
}
