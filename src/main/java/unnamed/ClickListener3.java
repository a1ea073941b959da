package unnamed;

import android.view.View;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.ui.WebViewActivity;

/**
 * Click listener for buttons that need no screen state; kind picks the action.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final int kind;

    public ClickListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1, the group room manager's menu icon, opens the room group rules as RoomCoverConfirm does; kind 0, the
        // CP rank's "ranking details", takes the tap without acting, like RankFragment's button of that string.
        if (this.kind == 1) {
            WebViewActivity.launch(RcApplication.getInstance(), StringUtils.formatSafe(UrlConfig.roomGroupRuleUrl, 1));
        }
    }
}
