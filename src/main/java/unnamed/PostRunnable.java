/*
 * Starts a combo animation on the gift view's banner at the stored x and y. It is skipped when the
 * sender is the logged-in user or the banner is missing.
 */
package unnamed;

import app.combo.ComboView;
import app.common.RcApplication;
import app.gift.HitCallGiftView;

public final class PostRunnable implements Runnable {
    public final AccountState sender;
    public final HitCallGiftView owner;
    public final int x;
    public final int y;

    public PostRunnable(AccountState sender, HitCallGiftView owner, int x, int y) {
        this.sender = sender;
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // A null sender does not skip the animation; only a uid equal to the current user's does.
        if (sender != null && sender.getUid() == RcApplication.getInstance().getUid()) {
            return;
        }
        ComboView banner = owner.getGiftBannerView();
        if (banner != null) {
            banner.startCombo(x, y, false, true, false);
        }
    }
}
