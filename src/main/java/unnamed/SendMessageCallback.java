/*
 * Send callback for a chat message: it ignores errors and progress, and on success it saves a
 * local copy of the sent text and opens the private chat. The user id is the requestCode of the
 * handler's holder; it is used both to save the message and to open the chat.
 */
package unnamed;

import app.bottle.StringUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PrivateChatActivity;

public final class SendMessageCallback implements V2TIMSendCallback {
	public final StringBooleanHandler chatContext;
	public final String messageText;

	public SendMessageCallback(StringBooleanHandler stringBooleanHandler, String str) {
		this.chatContext = stringBooleanHandler;
		this.messageText = str;
	}

	@Override
	public final void onError(int code, String desc) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	@Override
	public final void onProgress(int progress) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
	}

	@Override
	public final void onSuccess(Object obj) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		V2TIMMessage message = (V2TIMMessage) obj;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ChatMessageInfo chatMessage = new ChatMessageInfo();
		StringBooleanHandler handler = this.chatContext;
		chatMessage.userId = handler.holder.requestCode;
		chatMessage.time = System.currentTimeMillis();
		// The body is the string resource with messageText formatted into it, and the time is the
		// device clock at the moment of success.
		chatMessage.body = StringUtils.formatSafe(RcApplication.getStringRes(R.string.aiq), this.messageText);
		// A user id of 0 skips saving, but the chat screen opens in both cases.
		if (chatMessage.userId != 0) {
			ConversationStore.getInstance(RcApplication.getInstance()).saveMessage(chatMessage, 0);
		}
		PrivateChatActivity.launchChat(RcApplication.getInstance(), handler.holder.requestCode);
	}
}
