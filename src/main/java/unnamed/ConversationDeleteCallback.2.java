/*
 * Receives the result of the IM conversation deletion; the success and error paths both only
 * update the shared ReadTracker counter and show nothing.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;

import app.common.ReadTracker;

public final class ConversationDeleteCallback implements V2TIMCallback {

    @Override
    public final void onError(int code, String desc) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
