/*
 * Handles a tap on a chat message's popup menu. It closes the popup, looks up the message at the
 * stored position, and acts on the tapped row index. Row 0 copies the message text to the
 * clipboard. Row 1 deletes that message from local IM storage. Row 2 deletes the whole one-to-one
 * conversation with the adapter's target user. The two deletions finish asynchronously in Tencent
 * IM SDK callbacks, and only their success path changes the adapter's list, the stored
 * conversation summary and the per-user "addInfoCard" setting.
 */
package unnamed;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

public final class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Adapter that owns the popup, the message list, the context and the target user id; every
     * action reads it when the tap arrives.
     */
    public final ChatMessageAdapter chatMenu;
    /**
     * Message index captured when the listener is built; the message is looked up only when a row
     * is tapped.
     */
    public final int position;

    public ChatMenuItemClickListener(ChatMessageAdapter chatMenu, int position) {
        this.chatMenu = chatMenu;
        this.position = position;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ChatMessageAdapter messageAdapter = this.chatMenu;
        // The popup is dismissed before branching, so it closes for every row, including indices
        // with no action.
        messageAdapter.popupMenu.dismiss();
        final V2TIMMessage message = messageAdapter.getMessageAt(this.position);
        // i is the tapped menu row, not the message position.
        switch (i) {
            case 0:
                // A null message or one without a text element copies nothing and shows no toast.
                if (message != null && message.getTextElem() != null) {
                    ((ClipboardManager) messageAdapter.context.getSystemService("clipboard")).setText(message.getTextElem().getText());
                    // The confirmation toast is shown only after the text has been placed on the
                    // clipboard.
                    ToastUtil.show(messageAdapter.context.getApplicationContext(), RcApplication.getStringRes(R.string.l2));
                }
                return;
            case 1:
                // Removes only the locally stored copy; the adapter is not touched until onSuccess
                // runs.
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
                    @Override // com.tencent.imsdk.v2.V2TIMCallback
                    public final void onError(int i2, String str) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override // com.tencent.imsdk.v2.V2TIMCallback
                    public final void onSuccess() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ChatMenuItemClickListener chatMenuItemClickListener = ChatMenuItemClickListener.this;
                        // The message is removed only if the list still holds it when the callback
                        // arrives, so indexOf never yields -1 here.
                        if (chatMenuItemClickListener.chatMenu.getMessages().contains(message)) {
                            ChatMessageAdapter messageAdapter2 = chatMenuItemClickListener.chatMenu;
                            messageAdapter2.removeItem(messageAdapter2.getItems().indexOf(message));
                            // When the last message is gone, the conversation is treated as empty,
                            // and the same reset as in the whole-conversation delete follows.
                            if (messageAdapter2.getDataCount() == 0) {
                                // The setting key joins the current uid, "addInfoCard" and the
                                // target uid; for uid 100 and target 200 it is
                                // "100addInfoCard200", and its value is set to 0.
                                Settings2.getInstance().putInt(0, RcApplication.getInstance().getUid() + "addInfoCard" + messageAdapter2.targetUid);
                                ConversationStore downloadItemManager = ConversationStore.getInstance(RcApplication.getInstance());
                                int targetUid = messageAdapter2.targetUid;
                                downloadItemManager.getClass();
                                // Looks up the stored conversation by target uid; null means
                                // nothing is stored, so nothing is saved.
                                ChatMessageInfo chatMessage2 = ConversationStore.find(targetUid);
                                if (chatMessage2 != null) {
                                    chatMessage2.body = "";
                                    ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessage2, 0);
                                }
                            }
                        }
                    }
                });
                return;
            case 2:
                if (message != null) {
                    // The conversation id is "c2c_" followed by the target uid, so target 200
                    // gives "c2c_200"; this runs only when a message exists at the position.
                    V2TIMManager.getConversationManager().deleteConversation(StringUtils.formatSafe("c2c_%s", new StringBuilder().append(messageAdapter.targetUid).toString()), new V2TIMCallback() {
                        @Override // com.tencent.imsdk.v2.V2TIMCallback
                        public final void onError(int i2, String str) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // On failure the SDK error code is formatted into a string resource
                            // and shown as a toast; local state is left unchanged.
                            ToastUtil.show(ChatMenuItemClickListener.this.chatMenu.context, StringUtils.formatSafe(RcApplication.getStringRes(R.string.n1), Integer.valueOf(i2)));
                        }

                        @Override // com.tencent.imsdk.v2.V2TIMCallback
                        public final void onSuccess() {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ChatMenuItemClickListener chatMenuItemClickListener = ChatMenuItemClickListener.this;
                            // Clears the adapter through setItems(null), then resets the setting
                            // and blanks the stored conversation body, as the last-message branch
                            // of row 1 does.
                            chatMenuItemClickListener.chatMenu.setItems(null);
                            Settings2.getInstance().putInt(0, RcApplication.getInstance().getUid() + "addInfoCard" + chatMenuItemClickListener.chatMenu.targetUid);
                            ConversationStore downloadItemManager = ConversationStore.getInstance(RcApplication.getInstance());
                            int targetUid = chatMenuItemClickListener.chatMenu.targetUid;
                            downloadItemManager.getClass();
                            ChatMessageInfo chatMessage2 = ConversationStore.find(targetUid);
                            if (chatMessage2 != null) {
                                chatMessage2.body = "";
                                ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessage2, 0);
                            }
                        }
                    });
                    return;
                }
                return;
            default:
                return;
        }
    }
}
