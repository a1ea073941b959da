/*
 * Runnable that shows the generic a5n string as a toast; the fallback network call posts it to the
 * main thread after a thrown failure.
 */
package room4

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import unnamed.ToastUtil

class RecommendListErrorToast : Runnable {
    public override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
