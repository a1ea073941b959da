package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of version B's home tabs (HomeTabsBinding), under the library's renamed members that HomeTabsFragment
 * calls: Q sets the adapter, s is the page shown.
 */
public class TabViewPager extends ViewPager {
    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Q(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    public int s() {
        return getCurrentItem();
    }
}
