/*
 * Handles the result of deleting an IM conversation. A failure only logs its description and drops
 * the error code, and success does nothing beyond the shared counter update.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;

import app.common.ReadTracker;

public final class ConversationDeleteCallback implements V2TIMCallback {

    public ConversationDeleteCallback() {
        super();
    }

    @Override
    public final void onError(int code, String desc) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.log("onError:", desc);
    }

    @Override
    public final void onSuccess() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
