/*
 * Send callback bound to one FriendListActivity and the chat partner's UserInfo2. An error only
 * shows a toast and leaves the activity open, and progress changes nothing but
 * ReadTracker.readCount.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.im.UserInfo2;
import app.ui.FriendListActivity;

/**
 * Callback for a message sent from FriendListActivity; on success it records
 * the message, shows a toast and closes the activity.
 */
public final class SendMessageCallback2 implements V2TIMSendCallback {

    public final FriendListActivity activity;
    public final UserInfo2 chatModel;

    public SendMessageCallback2(FriendListActivity activity, UserInfo2 chatModel) {
        this.activity = activity;
        this.chatModel = chatModel;
    }

    @Override
    public final void onError(int errorCode, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication appContext = RcApplication.getInstance();
        String stringRes = RcApplication.getStringRes(R.string.ag4);
        ToastUtil.show(appContext, stringRes);
    }

    @Override
    public final void onProgress(int progress) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object data) {
        int rc = ReadTracker.readCount;
        rc = ~(rc / 13);
        ReadTracker.readCount = rc;
        V2TIMMessage v2TIMMessage = (V2TIMMessage) data;
        rc = ~(rc / 13);
        ReadTracker.readCount = rc;
        // The stored record takes its user from chatModel, its time from the local clock and its
        // body from the activity's web page text, not from the sent message.
        ChatMessageInfo message = new ChatMessageInfo();
        message.userId = chatModel.getUid();
        message.time = System.currentTimeMillis();
        int start = FriendListActivity.START_INDEX;
        rc = ReadTracker.readCount;
        rc = ~(rc / 13);
        ReadTracker.readCount = rc;
        FriendListActivity fa = activity;
        WebParams webPage = fa.webPage;
        message.body = webPage.text;
        // A uid of 0 skips saving, but the toast and the finish still follow.
        if (message.userId != 0) {
            RcApplication ctx = RcApplication.getInstance();
            ConversationStore dm = ConversationStore.getInstance(ctx);
            dm.save(message, 0);
        }
        // The toast uses the application context, so it does not depend on the activity that
        // finishes next.
        RcApplication appContext = RcApplication.getInstance();
        String stringRes = RcApplication.getStringRes(R.string.agb);
        ToastUtil.show(appContext, stringRes);
        fa.finish();
    }
}
