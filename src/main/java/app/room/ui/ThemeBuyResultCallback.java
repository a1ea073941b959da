/*
 * Receives the result from BalanceDialog. A true first argument queues a ThemeBuyTask on the
 * download executor; false dismisses the progress dialog that ThemeBuyCallback showed. The second
 * argument is ignored.
 */
package app.room.ui;

import app.common.ReadTracker;

import app.ui.BaseActivity;

import unnamed.DownloadExecutors;
import kotlin.jvm.functions.Function2;

public final class ThemeBuyResultCallback implements Function2 {
    public final ThemeBuyCallback parent;
    public final Integer amount;

    public ThemeBuyResultCallback(ThemeBuyCallback parent, Integer amount) {
        super();
        this.parent = parent;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first argument must be a non-null Boolean, or the cast or unboxing throws.
        if (((Boolean) o).booleanValue()) {
            DownloadExecutors.getInstance().execute(new ThemeBuyTask(this));
        } else {
            // The activity can already be gone by the time the result arrives, hence the null
            // check before dismissing.
            BaseActivity activity = (BaseActivity) this.parent.dialog.getActivity();
            if(activity != null) {
                activity.dismissProgressDialog();
            }
        }
        return null;
    }
}
