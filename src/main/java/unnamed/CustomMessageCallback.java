/*
 * Handles the result of a couple-answer dialog shown in a chat. It always dismisses the fragment's
 * bottom dialog, and only when z is true does it record the answer. For isNo == 1 it also builds a
 * custom IM message of type 605, inserts it into local one-to-one storage between the peer and the
 * current user, and on success appends it to the chat. In every confirmed case it then saves a
 * text record, updates the conversation, stamps the original message with the answer code, and
 * refreshes the adapter and the opposite user's info.
 */
package unnamed;

import app.bottle.ReportManager;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.talk.dialog.CoupleAnswerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomMessageCallback implements CoupleAnswerDialog.OnAnswerResultListener {
    public final ChatFragment chatFragment;
    public final int messageIndex;
    public final V2TIMMessage message;

    public CustomMessageCallback(int i, V2TIMMessage v2TIMMessage, ChatFragment fragment) {
        this.chatFragment = fragment;
        this.messageIndex = i;
        this.message = v2TIMMessage;
    }

    @Override
    public final void onAnswerResult(int isNo, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int initial = ChatFragment.ZERO;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.chatFragment.bottomDialog.dismiss();
        // When z is false nothing is stored or refreshed; closing the dialog is the only effect.
        if (z) {
            if (isNo == 1) {
                ReportManager.noop();
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", 605);
                    // The first argument is the bytes of an empty JSON object, and the second is
                    // the JSON string holding type 605.
                    V2TIMMessage createCustomMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject().toString().getBytes(), jSONObject.toString(), null);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The new message is kept on the fragment as lastMessage, and the insertion
                    // reads it back from there.
                    this.chatFragment.lastMessage = createCustomMessage;
                    V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    messageManager.insertC2CMessageToLocalStorage(this.chatFragment.lastMessage, "" + ChatFragment.getPeerUid(this.chatFragment), "" + RcApplication.getInstance().getUid(), new V2TIMValueCallback() {
                        @Override
                        public final void onError(int i, String str) {
                            // A failed insertion is not reported, and the message is simply never
                            // appended to the chat.
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        }

                        @Override
                        public final void onSuccess(Object obj) {
                            int read = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            V2TIMMessage tIMMessage = (V2TIMMessage) obj;
                            ReadTracker.readCount = ~(read / 13);
                            int initialIndex = ChatFragment.ZERO;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // Runs once storage accepts the message: it is appended to the chat,
                            // and the list scrolls down only if scrollToBottomIfNear allows it.
                            CustomMessageCallback.this.chatFragment.appendMessage(tIMMessage);
                            CustomMessageCallback.this.chatFragment.scrollToBottomIfNear();
                        }
                    });
                } catch (JSONException e) {
                    // A JSONException skips the custom message, but the bookkeeping after the try
                    // block still runs.
                    e.printStackTrace();
                }
            } else {
                ReportManager.noop();
            }
            ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
            chatMessageInfo.time = System.currentTimeMillis();
            // The body is one string resource for isNo == 1 and another for every other value.
            chatMessageInfo.body = RcApplication.getStringRes(isNo == 1 ? R.string.ku : R.string.lh);
            // messageIndex is stored as the record's userId and reused as the conversation key
            // passed to updateConversation.
            int index = chatMessageInfo.userId = this.messageIndex;
            ConversationStore.getInstance(RcApplication.getInstance()).saveMessage(chatMessageInfo, 0);
            ConversationStore.getInstance(RcApplication.getInstance()).updateConversation(index, 0, "", 0);
            // The answer code is recorded on the original message before the adapter is told to
            // redraw.
            this.message.setLocalCustomInt(isNo);
            ChatFragment.getMessageAdapter(this.chatFragment).notifyDataSetChanged();
            UserCache.getInstance().getUserInfo(ChatFragment.getOppositeUid(this.chatFragment), this.chatFragment, "withRelation");
            UserCache.getInstance().refresh(null);
        }
    }
}
