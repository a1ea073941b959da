package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.BackPhotoActivity;
import app.ui.ThemePackageActivity;
import app.ui.WebViewActivity;

/**
 * Rows of the me page (rows read from MineFragment's binding and the screens nothing else opens): 0 the coins-merchant row shown to merchants opens the merchant page, 1 the profile row opens profile editing (BackPhotoActivity, the page of UrlRouter's editPersonalDetails), 2 opens the store.
 */
public final class MineClickListener1 implements View.OnClickListener {
    public final MineFragment host;
    public final int kind;

    public MineClickListener1(MineFragment host, int kind) {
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
                JumpUtils.safeStartActivity(activity, new Intent(activity, WebViewActivity.class).putExtra("base_webview_url", UrlConfig.coinsMerchantUrl));
                return;
            case 1:
                JumpUtils.safeStartActivity(activity, new Intent(activity, BackPhotoActivity.class));
                return;
            default:
                JumpUtils.safeStartActivity(activity, new Intent(activity, ThemePackageActivity.class));
        }
    }
}
