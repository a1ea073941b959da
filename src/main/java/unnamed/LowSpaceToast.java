/*
 * Shows a toast with a string resource through the application context; CacheSpaceChecker posts it
 * to the main thread when space is low.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class LowSpaceToast implements Runnable {
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ae9));
    }
}
