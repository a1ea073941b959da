/*
 * Handles the user's answer in the couple dialog on a private chat screen. The dialog is closed
 * first. A cancelled answer stops there, and a real one always stores a local chat record, marks
 * the card message with the answer and refreshes the peer's cached profile. Only an accept also
 * inserts a custom message into the local one-to-one history.
 */
package unnamed;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.talk.dialog.CoupleAnswerDialog;
import app.ui.PrivateChatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PrivateChatActivity's answer to the couple dialog (as CustomMessageCallback is ChatFragment's): an
 * accept inserts a local type 605 message; either answer is saved, marked on the card and the
 * peer's profile reloaded.
 */
public final class CardAnswerCallback implements CoupleAnswerDialog.OnAnswerResultListener {
    public final PrivateChatActivity activity;
    /**
     * Stored into the saved record's userId and used as the key for the conversation update.
     */
    public final int messageIndex;
    /**
     * The card message the answer belongs to; its local custom int is set to the answer.
     */
    public final V2TIMMessage message;

    public CardAnswerCallback(int i, V2TIMMessage v2TIMMessage, PrivateChatActivity activity) {
        this.activity = activity;
        this.messageIndex = i;
        this.message = v2TIMMessage;
    }

    @Override
    public final void onAnswerResult(int isNo, boolean z) {
        activity.getAnswerDialog().dismiss();
        // A false second argument means no answer was given, so nothing is recorded.
        if (!z) {
            return;
        }
        if (isNo == 1) {
            ReportManager.noop();
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("type", 605);
                // The message is kept on the activity, so the insert callback that receives it can
                // refer to it.
                activity.lastMessage = V2TIMManager.getMessageManager().createCustomMessage(new JSONObject().toString().getBytes(), jSONObject.toString(), null);
                // Stored only in local history, under the peer as receiver and the current user as
                // sender, so nothing is sent over the network.
                V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(activity.lastMessage, "" + activity.oppositeUid, "" + RcApplication.getInstance().getUid(), new MessageCallback(activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ReportManager.noop();
        }
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        chatMessageInfo.time = System.currentTimeMillis();
        // The record's body is one of two fixed strings, chosen by whether the answer was 1.
        chatMessageInfo.body = RcApplication.getStringRes(isNo == 1 ? R.string.ku : R.string.lh);
        // The same value fills the record's userId and the index passed to update.
        int index = chatMessageInfo.userId = this.messageIndex;
        ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessageInfo, 0);
        ConversationStore.getInstance(RcApplication.getInstance()).update(index, 0, "", 0);
        // The card now carries the answer, 1 or otherwise, which the adapter redraw on the next
        // line shows.
        this.message.setLocalCustomInt(isNo);
        activity.messageAdapter.notifyDataSetChanged();
        // The peer's profile is reloaded with its relation, so the screen reflects the answer.
        UserCache.getInstance().getUserInfo(activity.oppositeUid, activity, "withRelation");
        UserCache.getInstance().refresh(null);
    }
}
