/*
 * Pager container that turns a short tap into opening the item selected in the current page's
 * list. On ACTION_UP it compares distance and time with ACTION_DOWN, reaches the current page's
 * adapter through the listener's controller, launches the selected item on a tap, and clears the
 * selection either way. The event is then passed to the superclass in every case, so children
 * still receive it.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.bottle.LockableViewPager;

import app.common.ReadTracker;

import app.feed.PostListActivity;

import unnamed.PagerClickHandler;
import unnamed.PopupPagerController;
import unnamed.PostItem;
import unnamed.RoomHeaderView;
import unnamed.RoomItemAdapter;

public class TouchClickView extends SafeTouchLayout {
    /**
     * Must be set for lifts to be handled, and must be a PagerClickHandler, since
     * dispatchTouchEvent casts it.
     */
    public Callback listener;
    /**
     * Position and time of the last ACTION_DOWN, compared on ACTION_UP.
     */
    public int downX;
    public int downY;
    public long downTime;

    public interface Callback {
    }

    public TouchClickView(Context context) {
        super(context);
    }

    public TouchClickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Scrolls smoothly only when moving to a neighbouring page
    @Override
    public final void setCurrentItem(int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Smooth only for a distance of at most one page: 2 to 3 animates, 2 to 5 jumps.
        setCurrentItem(index, Math.abs(getCurrentItem() - index) <= 1);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int action = ev.getAction();
        boolean z = true;
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = (int) ev.getX();
            this.downY = (int) ev.getY();
            this.downTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_UP && this.listener != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int abs = Math.abs(x - this.downX);
            int abs2 = Math.abs(y - this.downY);
            // Straight-line distance moved; a move of (30, 40) px is 50 px.
            double distance = Math.sqrt((double) ((abs * abs) + (abs2 * abs2)));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The movement limit is 20 dp in whole pixels, 60 px at density 3; z3 marks presses
            // longer than 350 ms.
            boolean z2 = distance > ((double) ((int) ((20.0f * getResources().getDisplayMetrics().density) + 0.5f)));
            boolean z3 = System.currentTimeMillis() - this.downTime > 350;
            PopupPagerController controller = (PopupPagerController) ((PagerClickHandler) this.listener).controller;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LockableViewPager pager = controller.getViewPager();
            if (pager != null) {
                int index = pager.getCurrentItem();
                // The page list is indexed by the pager's current item, so both must list pages in
                // the same order.
                RoomHeaderView header = controller.getPages().get(index);
                // Only a short tap without much movement counts as a click
                if (z2 || z3) {
                    z = false;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Context context = controller.getContext();
                RoomItemAdapter adapter = header.adapter;
                if (adapter != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (z) {
                        PostItem selected = adapter.selected;
                        if (selected != null) {
                            // The launched screen receives the result of copy(), not the selected
                            // object itself.
                            PostItem copy = selected.copy();
                            PostItem pending = PostListActivity.pendingItem;
                            PostListActivity.Launcher.launch(context, copy);
                        }
                    }
                    // The selection is cleared and the list redrawn on every lift, tap or not.
                    adapter.selected = null;
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
