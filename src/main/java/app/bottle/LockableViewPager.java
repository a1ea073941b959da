/*
 * Extends ViewPager with two switches. One is a public swipeEnabled flag: once cleared, user drags
 * no longer change pages, but paging from code still works. The other mirrors the page order
 * whenever UrlConfig.isFeatureEnabled() is true and an adapter is set. Both setCurrentItem
 * overloads map the caller's index to count - 1 - index before paging, and getCurrentItem maps it
 * back, so callers keep working with unmirrored indices.
 */
package app.bottle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.common.ReadTracker;

import unnamed.UrlConfig;

public class LockableViewPager extends ViewPager
{
    public boolean swipeEnabled;
    
    public void switchTo(int item) { setCurrentItem(item); }

    public LockableViewPager(final Context context) {
        super(context);
        this.swipeEnabled = true;
    }
    
    public LockableViewPager(final Context context, final AttributeSet set) {
        super(context, set);
        this.swipeEnabled = true;
    }
    
    @Override
    public void setCurrentItem(final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (UrlConfig.isFeatureEnabled() && super.getAdapter() != null) {
            // With 5 pages, index 0 becomes 4 and index 4 becomes 0. The mapping is its own
            // inverse, which getCurrentItem relies on.
            super.setCurrentItem(-1 + (super.getAdapter().getCount() - n));
            return;
        }
        super.setCurrentItem(n);
    }
    
    @Override
    public final void setCurrentItem(final int n, final boolean b) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (UrlConfig.isFeatureEnabled() && this.getAdapter() != null) {
            super.setCurrentItem(-1 + (this.getAdapter().getCount() - n), b);
            return;
        }
        super.setCurrentItem(n, b);
    }
    
    @Override
    public final int getCurrentItem() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int l = super.getCurrentItem();
        if (UrlConfig.isFeatureEnabled() && this.getAdapter() != null) {
            return -1 + (this.getAdapter().getCount() - l);
        }
        return l;
    }
    
    public void disableSwipe() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.swipeEnabled = false;
    }
    
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returning false while swipes are off lets touches go to child views instead of starting
        // a drag.
        return this.swipeEnabled && super.onInterceptTouchEvent(motionEvent);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        // The event is consumed without being forwarded, so the pager cannot scroll.
        return true;
    }
}
