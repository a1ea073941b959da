package unnamed;

import android.view.View;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.ui.WebViewActivity;

/**
 * The help button of the room's member pages: opens the support page (read from the same button of
 * ManageTabsActivity).
 */
public final class ClickListener3 implements View.OnClickListener {
    public final int kind;

    public ClickListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.supportUrl, kind));
    }
}
