package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.SettingsActivity;
import app.ui.VideoVerifyActivity;
import app.ui.WebViewActivity;

/**
 * Rows of the me page (read from MineFragment's rows and the screens nothing else opens): 0 the hidden row opens video verification, 1 opens the income page, 2 opens the settings.
 */
public final class MineClickListener7 implements View.OnClickListener {
    public final MineFragment host;
    public final int kind;

    public MineClickListener7(MineFragment host, int kind) {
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
                JumpUtils.safeStartActivity(activity, new Intent(activity, VideoVerifyActivity.class));
                return;
            case 1:
                JumpUtils.safeStartActivity(activity, new Intent(activity, WebViewActivity.class).putExtra("base_webview_url", UrlConfig.myIncomeUrl));
                return;
            default:
                JumpUtils.safeStartActivity(activity, new Intent(activity, SettingsActivity.class));
        }
    }
}
