/*
 * Decides after each chat update whether to follow the newest message. While dragging is true,
 * onMessageAdded shows headerTip instead of scrolling. A tap on headerTip clears dragging and
 * unreadCount and jumps to the end. Taps on emptyView take mentionPositions from the front,
 * scrolling to each in turn, and hide the view once the list is empty. headerTip, emptyView,
 * recycler and adapter must be assigned before any of these methods run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Keeps the room's chat list at its newest message unless the user is scrolling back. headerTip
 * shows that newer messages are waiting below; emptyView leads to the messages that mention the
 * user, whose positions are in mentionPositions.
 */
public class MessageAdapter implements View.OnClickListener {
    public final Object host;
    public TextView headerTip;
    public TextView emptyView;
    public RecyclerView recycler;
    public ItemPresenter adapter;
    public final ArrayList<ChatMessage> items = new ArrayList<>();
    public final ArrayList<Integer> mentionPositions = new ArrayList<>();
    public int unreadCount;
    public boolean dragging;

    public MessageAdapter(Object host) {
        this.host = host;
    }

    private void scrollToEnd(boolean smooth) {
        // An empty list gives last -1, so nothing scrolls; for 5 items the target is position 4.
        int last = adapter.getItemCount() - 1;
        if (last < 0) {
            return;
        }
        if (smooth) {
            recycler.smoothScrollToPosition(last);
        } else {
            recycler.scrollToPosition(last);
        }
    }

    public void refreshVisibility(boolean smooth) {
        if (dragging) {
            headerTip.setVisibility(View.VISIBLE);
        } else {
            headerTip.setVisibility(View.GONE);
            scrollToEnd(smooth);
        }
    }

    public void onMessageAdded(boolean smooth) { refreshVisibility(smooth); }

    public void refreshState(boolean smooth) {
        dragging = false;
        unreadCount = 0;
        headerTip.setVisibility(View.GONE);
        scrollToEnd(smooth);
    }

    @Override
    public void onClick(View view) {
        if (view == headerTip) {
            refreshState(true);
        } else if (view == emptyView && !mentionPositions.isEmpty()) {
            recycler.scrollToPosition(mentionPositions.remove(0));
            emptyView.setVisibility(mentionPositions.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
