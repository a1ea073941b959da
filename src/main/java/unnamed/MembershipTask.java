package unnamed;

import android.content.Intent;

import app.common.RcApplication;
import app.ui.VipPurchaseActivity;

/**
 * Opens the membership (VIP) purchase screen; posted by UrlRouter for the kroom/memership link.
 */
public final class MembershipTask implements Runnable {
    @Override
    public final void run() {
        RcApplication app = RcApplication.getInstance();
        JumpUtils.safeStartActivity(app, new Intent(app, VipPurchaseActivity.class));
    }
}
