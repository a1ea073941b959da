/*
 * Keeps the dialog's tab strip following its pager: each selected page sets the same tab and runs
 * FirstChargeDialog.selectTab for it.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class FirstChargePageChange extends ViewPager.SimpleOnPageChangeListener {
    public final FirstChargeDialog dialog;

    public FirstChargePageChange(FirstChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int position) {
        dialog.tabLayout.setCurrentTab(position);
        FirstChargeDialog.selectTab(dialog, position);
    }
}
