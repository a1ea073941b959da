/*
 * Runnable, posted when storage runs out during a download, that shows a toast from an application
 * string resource.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class SdCardFullToast implements Runnable {

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ae9));
    }
}
