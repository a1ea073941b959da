package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.FriendListActivity;

/**
 * Rows of the me page (read from MineFragment's counters and the wallet route of UrlRouter): 0 the chip opens the wallet, 1 the follow counter opens the friend list.
 */
public final class MineClickListener5 implements View.OnClickListener {
    public final MineFragment host;
    public final int kind;

    public MineClickListener5(MineFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        if (kind == 0) {
            JumpUtils.openHelpPage(activity);
        } else {
            JumpUtils.safeStartActivity(activity, new Intent(activity, FriendListActivity.class));
        }
    }
}
