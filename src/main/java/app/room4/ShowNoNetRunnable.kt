/*
 * Main-thread task posted when a banner fetch throws; it shows string a5n as a toast.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

internal class ShowNoNetRunnable : Runnable
{
    override fun run()
    {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.a5n))
    }
}
