package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.tools.PingActivity;
import app.ui.BioEditActivity;

/**
 * Rows of the me page (read from MineFragment: row 0 shows outside production only): 0 opens the network check, 1 the text beside the sign opens the sign editor.
 */
public final class MineClickListener2 implements View.OnClickListener {
    public final MineFragment host;
    public final int kind;

    public MineClickListener2(MineFragment host, int kind) {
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
            JumpUtils.safeStartActivity(activity, new Intent(activity, PingActivity.class));
        } else {
            JumpUtils.safeStartActivity(activity, new Intent(activity, BioEditActivity.class));
        }
    }
}
