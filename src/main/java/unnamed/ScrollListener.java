/*
 * Scroll listener for a message list: when scrolling stops it clears the unread state once the
 * last item is visible and drops mention positions that have come on screen, while starting a drag
 * sets the dragging flag.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.common.ReadTracker;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final MessageAdapter state;

    public ScrollListener(MessageAdapter listScrollState) {
        this.state = listScrollState;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int i2 = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i2;
        super.onScrollStateChanged(recyclerView, i);
        // Assumes a LinearLayoutManager; any other layout manager fails with ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        MessageAdapter listState = this.state;
        // Index of the last item; e.g. 10 items give 9, and an empty list gives -1, which a
        // NO_POSITION result of -1 also meets.
        int itemCount = listState.adapter.getItemCount() - 1;
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // 0 and 1 are RecyclerView's idle and dragging states; settling is ignored.
        if (i == 0) {
            if (findLastVisibleItemPosition >= itemCount) {
                listState.dragging = false;
                listState.unreadCount = 0;
                listState.headerTip.setVisibility(View.GONE);
            }
            ArrayList<Integer> arrayList = listState.mentionPositions;
            if (arrayList.size() > 0) {
                // drop positions that are now on screen
                Iterator<Integer> it = arrayList.iterator();
                while (it.hasNext()) {
                    int intValue = it.next().intValue();
                    // Removing via the iterator lets the list shrink mid-walk; e.g. [3, 12, 20]
                    // with 10 to 15 visible leaves [3, 20], so emptyView is shown.
                    if (intValue >= linearLayoutManager.findFirstVisibleItemPosition() && intValue <= findLastVisibleItemPosition) {
                        it.remove();
                    }
                }
            }
            listState.emptyView.setVisibility(arrayList.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (i == 1) {
            listState.dragging = true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
