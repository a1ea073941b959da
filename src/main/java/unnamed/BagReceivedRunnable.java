/*
 * Runs once to ask LuckyBagDialog for a bag for one item. When the dialog reports a bag, it sends
 * that bag's id back to a page script through the route callback. Nothing happens unless the
 * hosting activity reports itself active.
 */
package unnamed;

import android.content.Context;

import app.bottle.StringUtils;

import app.moment2.LuckyBagDialog;

import app.common.ReadTracker;

import app.ui.BaseActivity;

public final class BagReceivedRunnable implements Runnable {
    public final UrlRouter.RouteCallback callback;
    public final Context context;
    public final int itemId;

    public BagReceivedRunnable(Context context, int i, UrlRouter.RouteCallback bagCallback) {
        this.context = context;
        this.itemId = i;
        this.callback = bagCallback;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The constructor's context must be a BaseActivity, or this cast throws
        // ClassCastException. The activity returned by getActivity decides whether the dialog is
        // requested at all.
        BaseActivity baseActivity = (BaseActivity) ((BaseActivity) this.context).getActivity();

        if (baseActivity.isActive()) {
            LuckyBagDialog.Listener listener = new LuckyBagDialog.Listener() {
                @Override
                public final void onBagGot(int bagId) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A null callback means there is nowhere to deliver the id, so the received
                    // bag is silently ignored.
                    if (BagReceivedRunnable.this.callback != null) {
                        // The script wraps the bag id in a bagReceived call. The blank check below
                        // keeps an empty script from reaching executeScript.
                        String script = StringUtils.concat("javascript:bagReceived('", bagId, "')");
                        UrlRouter.RouteCallback callback = BagReceivedRunnable.this.callback;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (!StringUtils.isBlank(script)) {
                            callback.executeScript(script);
                        }
                    }
                }
            };
            LuckyBagDialog.requestBag(baseActivity, this.itemId, listener, 2);
        }
    }
}
