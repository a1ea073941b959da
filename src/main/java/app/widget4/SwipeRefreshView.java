/*
 * Holds back pull-to-refresh unless the gesture starts from the top of the list and is mostly
 * vertical. When scrollGuard is set, it finds the RoomHomeFragment that holds this view and reads
 * the RecyclerView of the RoomListFragment on its current page. Refresh is blocked unless that
 * list's first item is fully visible. The gesture is tracked from ACTION_DOWN, and a mostly
 * horizontal drag past the touch slop is left to the children until the next down. ScrollGuard has
 * no methods, so only whether it is null matters.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.moment2.RoomHomeFragment;

import app.common.ReadTracker;

import com.ysl.talk.R;

import unnamed.RoomListFragment;

public class SwipeRefreshView extends SwipeRefreshLayout {
    public float initialY;
    public float initialX;
    public int touchSlop;
    public boolean horizontalDragging;
    public ScrollGuard scrollGuard;
    public int activePointerId;

    public interface ScrollGuard {
    }

    public SwipeRefreshView(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The system touch slop, in pixels, sets how far a finger must move before a drag counts
        // as horizontal.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The spinner travels from 0 to 100 px, with scale off.
        setProgressViewOffset(false, 0, 100);
        setColorSchemeResources(R.color.h5);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        init();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no scrollGuard, the list check is skipped and only the direction test applies.
        if (this.scrollGuard != null) {
            // The fragment is the RoomHomeFragment whose layout holds this view.
            RoomHomeFragment fragment = FragmentManager.findFragment(this);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Refresh only when the current list shows its first item completely
            boolean atTop;
            try {
                int defaultTab = RoomHomeFragment.DEFAULT_TAB;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomListFragment roomListFragment = (RoomListFragment) fragment.pages.get(fragment.viewPager.getCurrentItem());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RecyclerView recyclerView = roomListFragment.recyclerView;
                // A null RecyclerView counts as position 0, so refresh stays allowed. A wrong cast
                // or a missing page lands in the catch below.
                atTop = (recyclerView != null ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : 0) == 0;
            } catch (Exception e) {
                // Any failure to reach the list blocks refresh.
                atTop = false;
            }
            if (!atTop) {
                return false;
            }
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first pointer's id is kept so later moves are measured against the same
                // finger.
                this.activePointerId = motionEvent.getPointerId(0);
                int downIndex = motionEvent.findPointerIndex(this.activePointerId);
                this.initialX = motionEvent.getX(downIndex);
                this.initialY = motionEvent.getY(downIndex);
                this.horizontalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, it stays that way until the next
                // ACTION_DOWN resets the flag.
                if (this.horizontalDragging) {
                    return false;
                }
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // -1 means the tracked pointer is gone. The event then goes to the superclass
                // unchanged.
                if (findPointerIndex != -1) {
                    int dx = (int) Math.abs(this.initialX - motionEvent.getX(findPointerIndex));
                    int dy = (int) Math.abs(this.initialY - motionEvent.getY(findPointerIndex));
                    // A mainly horizontal drag is left to the children
                    if (dx > this.touchSlop && dx > dy) {
                        this.horizontalDragging = true;
                        return false;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
