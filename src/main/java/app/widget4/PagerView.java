package app.widget4;

import android.content.Context;
import android.util.AttributeSet;

import app.bottle.LockableViewPager;

/**
 * The main screen's tab pager: pages change only through the tab bar, and the pages kept alive
 * off screen grow once the later tabs are visited.
 */
public class PagerView extends LockableViewPager {
    public int offscreenLimit;

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init() {
        disableSwipe();
        setOffscreen(1);
    }

    public final void setOffscreen(int limit) {
        offscreenLimit = limit;
        setOffscreenPageLimit(limit);
    }

    public final int getCurrentTab() {
        return getCurrentItem();
    }

    /** Version B's names (its home screen, app.country.HomeActivity): swiping on or off, and the pages kept off screen. */
    public final void setScrollEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public final int getAdapterCount() {
        return getOffscreenPageLimit();
    }
}
