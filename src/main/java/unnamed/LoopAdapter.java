/*
 * Wraps another PagerAdapter so paging can loop. When the wrapped adapter has more than one page,
 * two extra positions are reported: position 0 shows the last wrapped page, position count+1 shows
 * the first, and any other position p shows wrapped page p-1. With 3 wrapped pages, getCount is 5
 * and positions 0 to 4 map to pages 2, 0, 1, 2, 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.common.ReadTracker;

/**
 * LoopAdapter 循环适配器
 */
public final class LoopAdapter extends PagerAdapter {
    public final PagerAdapter wrappedAdapter;

    public LoopAdapter(PagerAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override // unnamed.PageAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the same position mapping as instantiateItem, so each page is destroyed at the
        // wrapped index it was created with.
        this.wrappedAdapter.destroyItem(container, position == 0 ? this.wrappedAdapter.getCount() - 1 : position == this.wrappedAdapter.getCount() + 1 ? 0 : position - 1, object);
    }

    @Override // unnamed.PageAdapter
    public final int getCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.wrappedAdapter == null) {
            return 0;
        }
        // Padding is added only for two or more pages; a single page is shown without copies at
        // either end.
        if (this.wrappedAdapter.getCount() > 1) {
            return this.wrappedAdapter.getCount() + 2;
        }
        return this.wrappedAdapter.getCount();
    }

    @Override // unnamed.PageAdapter
    public final CharSequence getPageTitle(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // No position has a title.
        return null;
    }

    @Override // unnamed.PageAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return position == 0 ? this.wrappedAdapter.instantiateItem(container, this.wrappedAdapter.getCount() - 1) : position == this.wrappedAdapter.getCount() + 1 ? this.wrappedAdapter.instantiateItem(container, 0) : this.wrappedAdapter.instantiateItem(container, position - 1);
    }

    @Override // unnamed.PageAdapter
    public final boolean isViewFromObject(View view, Object object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The page objects come from the wrapped adapter, so it decides which view belongs to
        // which object.
        return this.wrappedAdapter.isViewFromObject(view, object);
    }
}
