/*
 * Base fragment that selects one of its child fragments in a view pager, either by the child's
 * class name or by index. A requested name or index is stored even while no pager is set, so a
 * later select call can apply it. select tries a stored name first, then a stored index, and only
 * then the given default.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import app.bottle.LockableViewPager;
import app.common.ReadTracker;

public abstract class ItemSelector extends BaseFragment3 {

    public String selectedName;

    public final ArrayList<BaseFragment3> children = new ArrayList<>();

    /**
     * -1 means no index has been requested.
     */
    public int selectedIndex = -1;

    public LockableViewPager viewPager;

    public final void select(int defaultIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!TextUtils.isEmpty(selectedName)) {
            selectByName(selectedName);
        } else if (selectedIndex != -1) {
            selectByIndex(selectedIndex);
        } else if (viewPager != null) {
            viewPager.setCurrentItem(defaultIndex);
        }
    }


    public final void selectByName(String name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        selectedName = name;
        for (int i = 0; i < children.size(); i++) {
            // Compares against the child's fully qualified class name and stops at the first
            // match. With no match the pager is left as is, but the name stays stored.
            if (children.get(i).getClass().getName().equals(name)) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                }
                return;
            }
        }
    }

    /** Version B's names of selectByIndex and selectByName (its home screen's jumps to a child tab). */
    public final void selectChildTab(int index) {
        selectByIndex(index);
    }

    public final void selectChildTabByName(String name) {
        selectByName(name);
    }

    public final void selectByIndex(int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.selectedIndex = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Drops the child references when the view is torn down, before the superclass cleanup
        // runs.
        children.clear();
        super.onDestroyView();
    }

}
