package app.chat2;

import unnamed.IMManager;
import unnamed.s24;
import unnamed.wg1;

public final class InputResultHandler implements wg1<String, Boolean, s24> {
    public final InputCallback inputCallback;

    public InputResultHandler(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public s24 invoke(String str, Boolean bool) {
        // The returned message is stored as the pending message even when it is null.
        PrivateChatActivity.setPendingMessage(inputCallback.activity, IMManager.getInstance().sendTextMessageWithRelation(inputCallback.withRelation, PrivateChatActivity.getUserInfo(inputCallback.activity), PrivateChatActivity.getOppositeUid(inputCallback.activity), str, PrivateChatActivity.getSendCallback(inputCallback.activity)));
        // The message is appended and the list scrolled only when sending returned a message.
        if (PrivateChatActivity.getPendingMessage(inputCallback.activity) != null) {
            PrivateChatActivity activity = inputCallback.activity;
            PrivateChatActivity.appendMessage(activity, PrivateChatActivity.getPendingMessage(activity));
            inputCallback.activity.scrollToBottomIfNeeded(true);
        }
        return null;
    }
}
