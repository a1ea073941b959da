/*
 * Turns a click on a room chat row into a user card: the position indexes the item list held by
 * messages.adapter, and that message's sender goes to the host's onUserInfo, so messages.host must
 * be a RoomFragment or the cast throws.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import bpb.RoomFragment;

/**
 * A tap on a room chat message opens its sender's card.
 */
public final class ItemCallback implements ItemPresenter.ItemClickCallback {
    public final MessageAdapter messages;
    public final RelativeLayout chatPanel;

    public ItemCallback(MessageAdapter messages, RelativeLayout chatPanel) {
        this.messages = messages;
        this.chatPanel = chatPanel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the list, such as -1, are ignored, so get never throws.
        if (position < 0 || position >= messages.adapter.items.size()) {
            return;
        }
        ChatMessage message = messages.adapter.items.get(position);
        if (message != null && message.fromUser != null) {
            ((RoomFragment) messages.host).onUserInfo(message.fromUser);
        }
    }
}
