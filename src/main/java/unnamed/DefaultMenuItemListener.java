package unnamed;

import android.view.MenuItem;

/** The other toolbar action of PageOneFragment: back to the top of the grid, loaded again. */
public final class DefaultMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final PageOneFragment fragment;

    public DefaultMenuItemListener(PageOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.y();
        return true;
    }
}
