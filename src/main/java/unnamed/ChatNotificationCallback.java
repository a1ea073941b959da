/*
 * Turns a successful IM message result into an app-wide EventBus event with code -635, carrying
 * the level and target uid from the UserLevelInfo given at construction; errors post nothing.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.common.ReadTracker;

public final class ChatNotificationCallback implements V2TIMValueCallback {
    public final UserLevelInfo levelInfo;

    public ChatNotificationCallback(UserLevelInfo userLevelInfo) {
        this.levelInfo = userLevelInfo;
    }

    @Override
    public final void onError(int i, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2TIMMessage = (V2TIMMessage) obj;
        ReadTracker.readCount = ~(count / 13);
        EventBus.Event event = new EventBus.Event(-635);
        UserLevelInfo userLevelInfo = this.levelInfo;
        // The level goes in extra and the recipient uid in data.
        event.extra = userLevelInfo.getLevel();
        event.data = userLevelInfo.getToUid();
        EventBus.getInstance().post(event);
    }
}
