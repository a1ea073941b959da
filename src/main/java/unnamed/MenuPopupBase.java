/*
 * Base class for menu popups. Its static helpers measure menu item widths and check for visible
 * icons. Clicks on list rows are forwarded to the menu behind the row's adapter. The interface
 * callbacks f, m, getId and h are final and return false, 0 or nothing, so subclasses only
 * implement the abstract configuration setters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.b;
import androidx.appcompat.view.menu.e;
import androidx.appcompat.view.menu.f;
import androidx.appcompat.view.menu.h;
import androidx.appcompat.view.menu.j;

public abstract class MenuPopupBase implements Observer, j, AdapterView.OnItemClickListener {
    /**
     * Returns the widest item width, capped at maxWidth, or 0 for an empty adapter. For example,
     * widths 120 then 300 with maxWidth 250 return 250 at the second item, and later items are not
     * measured.
     */
    public static int measureMaxItemWidth(e adapter, Context context, int maxWidth) {
        FrameLayout frameLayout;
        // Both specs have size 0 and mode 0, which is UNSPECIFIED, so each view reports its
        // natural width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int itemType = 0;
        int widest = 0;
        FrameLayout measureParent = null;
        View view = null;
        for (int i = 0; i < count; i++) {
            int itemViewType = adapter.getItemViewType(i);
            // A view of another type cannot be reused.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // A single FrameLayout is created on the first item and reused as the parent for every
            // getView call.
            if (measureParent == null) {
                frameLayout = new FrameLayout(context);
            } else {
                frameLayout = measureParent;
            }
            view = adapter.getView(i, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widest) {
                widest = measuredWidth;
            }
            measureParent = frameLayout;
        }
        return widest;
    }

    /**
     * Returns true at the first item that is visible and has an icon; hidden items with icons do
     * not count.
     */
    public static boolean hasVisibleIcons(f menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    public Rect anchorBounds;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        e adapter;
        // Header or footer views wrap the real adapter in a HeaderViewListAdapter, so it is
        // unwrapped to reach the e adapter and its menu.
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            adapter = (e) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            adapter = (e) listAdapter;
        }
        f menu = adapter.a;
        // The item is read from the outer adapter, whose positions match the clicked row even when
        // headers are present.
        MenuItem item = (MenuItem) listAdapter.getItem(position);
        int flags = 0;
        if (this instanceof b) {
            flags = 4;
        }
        menu.q(item, this, flags);
    }

    @Override
    public final boolean f(h item) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void h(Context context, f menu) {
    }

    @Override
    public final boolean m(h item) {
        return false;
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(f menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);
}
