/*
 * Sends filtered text as a chat message through IMManager, using the activity's user info,
 * opposite uid and send callback plus the relation flag. It stores the returned message as the
 * activity's pending message and then shows it.
 */
package app.chat2;

import unnamed.IMManager;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InputResultHandler implements Function2<String, Boolean, Unit> {
    public final InputCallback inputCallback;

    public InputResultHandler(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public Unit invoke(String str, Boolean bool) {
        // The Boolean argument is ignored, so whatever text arrives is sent.
        PrivateChatActivity.setPendingMessage(inputCallback.activity, IMManager.getInstance().sendTextMessageWithRelation(inputCallback.withRelation, PrivateChatActivity.getUserInfo(inputCallback.activity), PrivateChatActivity.getOppositeUid(inputCallback.activity), str, PrivateChatActivity.getSendCallback(inputCallback.activity)));
        // A null result from the send leaves the list and scroll position untouched.
        if (PrivateChatActivity.getPendingMessage(inputCallback.activity) != null) {
            PrivateChatActivity activity = inputCallback.activity;
            PrivateChatActivity.appendMessage(activity, PrivateChatActivity.getPendingMessage(activity));
            inputCallback.activity.scrollToBottomIfNeeded(true);
        }
        return null;
    }
}
