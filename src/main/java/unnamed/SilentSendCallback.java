/*
 * Send callback that ignores errors and progress; on success it only casts the result to a message
 * and updates the shared ReadTracker counter.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.common.ReadTracker;

public final class SilentSendCallback implements V2TIMSendCallback {
    public SilentSendCallback() {
    }

    @Override
    public final void onError(int i, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onProgress(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast throws ClassCastException if the SDK ever hands back something other than a
        // V2TIMMessage.
        V2TIMMessage v2TIMMessage = (V2TIMMessage) obj;
        ReadTracker.readCount = ~(count / 13);
    }
}
