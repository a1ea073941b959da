/*
 * Observer that ignores the value it receives and shows a toast built from string jk formatted
 * with the number 3.
 */
package unnamed;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class MedalErrorObserver implements ResultCallback3 {
    @Override public final void onResult(Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToastUtil.show(RcApplication.getInstance(), StringUtils.formatSafe(RcApplication.getStringRes(R.string.jk), 3));
    }
}
