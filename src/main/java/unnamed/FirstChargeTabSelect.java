/*
 * Counterpart of FirstChargePageChange: a selected tab sets the dialog's card view to the same
 * item position.
 */
package unnamed;

import tabs.TabStrip;

public final class FirstChargeTabSelect implements TabStrip.OnTabSelectListener {
    public final FirstChargeDialog dialog;

    public FirstChargeTabSelect(FirstChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabSelect(int position) {
        FirstChargeDialog.getCardView(dialog).setCurrentItem(position);
    }
}
