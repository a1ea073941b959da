/*
 * Handles a pick from a chat message's popup. It first closes and clears the adapter's popup, then
 * ignores the pick if no row exists at position any more. Copy puts the text element on the
 * clipboard. Delete and revoke call the IM SDK, and on success they remove the row by looking the
 * message up again, because its index may have shifted while the call ran; on error the row stays.
 */
package unnamed;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A choice in a chat message's long-press menu, by item id: 0 copies the text, 1 deletes the
 * message here, 2 takes back one's own recent voice message, 3 only closes the menu.
 */
public final class MessageMenuListener implements AdapterView.OnItemClickListener {
    public final ChatMessageAdapter adapter;
    public final int position;

    public MessageMenuListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (adapter.popupMenu != null) {
            adapter.popupMenu.dismiss();
            adapter.popupMenu = null;
        }
        // position was fixed when the menu opened, so the list may have shrunk since then; with 3
        // items, position 3 returns here.
        if (position >= adapter.getItemCount()) {
            return;
        }
        final V2TIMMessage message = adapter.getItem(position);
        V2TIMCallback removeRow = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                int index = adapter.getData().indexOf(message);
                if (index >= 0) {
                    adapter.removeItem(index);
                }
            }
        };
        // A message without a text element does nothing when id 0 is picked.
        if (id == 0 && message.getTextElem() != null) {
            ((ClipboardManager) adapter.context.getSystemService("clipboard")).setText(message.getTextElem().getText());
        } else if (id == 1) {
            V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, removeRow);
        } else if (id == 2) {
            V2TIMManager.getMessageManager().revokeMessage(message, removeRow);
        }
    }
}
