package unnamed;

import app.ui.BaseActivity;
import kotlin.jvm.functions.Function2;

/**
 * The balance check's answer for a count of a theme picked in ThemeBuyDialog's count picker: paid,
 * the purchase (PurchaseTask) runs on the download executor; else the progress dialog closes.
 * (Version B's ConfirmCallback, a name the tree gives another class; the program's twin is
 * app.room.ui.ThemeBuyResultCallback.)
 */
public final class ThemeBuyConfirmCallback implements Function2 {
    public final ThemeBuyCallback callback;
    public final int amount;

    public ThemeBuyConfirmCallback(ThemeBuyCallback callback, int amount) {
        this.callback = callback;
        this.amount = amount;
    }

    @Override
    public Object invoke(Object paid, Object balance) {
        if ((Boolean) paid) {
            DownloadExecutors.getInstance().execute(new PurchaseTask(this));
        } else {
            BaseActivity activity = (BaseActivity) callback.dialog.getActivity();
            if (activity != null) {
                activity.dismissProgressDialog();
            }
        }
        return null;
    }
}
