/*
 * Bridges the IM SDK's group-attribute query to a suspended coroutine that waits for a boolean. An
 * error resumes the waiter with true straight away. A non-null map is handed to the group helper
 * along with an AttributesAppliedCallback that holds the same continuation, so that callback
 * decides when the waiter is resumed. Each path logs under the BRV tag before acting.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlinx.coroutines.CancellableContinuation;

import java.util.Map;

import app.common.ReadTracker;

public final class GroupAttributesCallback implements V2TIMValueCallback<Map<String, String>> {
    public final SendGiftViewModel groupHelper;
    public final CancellableContinuation<Boolean> continuation;

    public GroupAttributesCallback(SendGiftViewModel groupChatPresenter, CancellableContinuation<Boolean> continuation) {
        this.groupHelper = groupChatPresenter;
        this.continuation = continuation;
    }

    @Override
    public final void onError(int code, String message) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        SendGiftViewModel.Companion.markCall();
        Logger4.log("BRV", "getGroupAttributes code:" + code + ", msg:" + message);
        CancellableContinuation<Boolean> continuation = this.continuation;
        // The continuation is resumed only while still active, and any throwable from resuming is
        // dropped so it never reaches the SDK's callback.
        if (continuation.isActive()) {
            Boolean result = Boolean.TRUE;
            try {
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
            } catch (Throwable e) {}
        }
    }

    @Override
    public final void onSuccess(Map<String, String> o) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Map<String, String> map = o;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
        SendGiftViewModel.Companion.markCall();
        Logger4.log("BRV", "getGroupAttributes map=" + JsonUtils.toJsonSafe(map));
        // A null map is handled like an error, so the waiter is resumed with true.
        if (map != null) {
            // The continuation is not resumed here; the attributes callback takes it over and
            // resumes it later.
            this.groupHelper.updateGroupAttributes(map, new AttributesAppliedCallback(this.groupHelper, this.continuation));
        } else if (this.continuation.isActive()) {
            try {
                this.continuation.resumeWith(Boolean.TRUE);
            } catch (Throwable e) {}
        }
    }
}
