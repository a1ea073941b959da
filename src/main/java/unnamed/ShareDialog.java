package unnamed;

import android.app.Activity;

/**
 * The share sheet of a moment's more menu (ShareClickListener): the untitled SharePopup.
 */
public final class ShareDialog extends SharePopup {
    public ShareDialog(Activity activity) {
        super(activity, null);
    }
}
