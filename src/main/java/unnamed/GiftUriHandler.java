/*
 * Runnable that reads the uid and giftTabKind query parameters from its Uri and opens
 * DialogManager's popup window with both converted to ints.
 */
package unnamed;

import android.net.Uri;

import app.bottle.StringUtils;
import common.ReadCounter;

public final class GiftUriHandler implements Runnable {
    public final Uri uri;

    public GiftUriHandler(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        DialogManager manager = DialogManager.getInstance();
        String uid = this.uri.getQueryParameter("uid");
        String tab = this.uri.getQueryParameter("giftTabKind");
        // getQueryParameter gives null for a missing key, so parseIntOrZero may receive null for
        // either value.
        manager.showPopupWindow(StringUtils.parseIntOrZero(uid), StringUtils.parseIntOrZero(tab));
    }
}
