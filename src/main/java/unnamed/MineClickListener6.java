package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.bind.ChatListActivity;
import app.mine.MineActivity;
import app.ui.VerifyIntroActivity;

/**
 * Rows of the me page (read from MineFragment's rows and the screens nothing else opens): 0 the hidden row opens the verification intro, 1 opens the user's own items, 2 the visitor counter opens the visitors' list.
 */
public final class MineClickListener6 implements View.OnClickListener {
    public final MineFragment host;
    public final int kind;

    public MineClickListener6(MineFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                JumpUtils.safeStartActivity(activity, new Intent(activity, VerifyIntroActivity.class));
                return;
            case 1:
                JumpUtils.safeStartActivity(activity, new Intent(activity, MineActivity.class).putExtra("extra_mine_flag", true));
                return;
            default:
                JumpUtils.safeStartActivity(activity, new Intent(activity, ChatListActivity.class));
        }
    }
}
