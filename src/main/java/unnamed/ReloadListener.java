package unnamed;

import android.view.View;

import app.account.bind.ChatListActivity;

/** Version B's tap listener of kind 4 that app/account/bind/ChatListActivity.java gives its list: the next page. */
public final class ReloadListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ReloadListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ChatListActivity.onRetry((ChatListActivity) owner);
        }
    }
}
