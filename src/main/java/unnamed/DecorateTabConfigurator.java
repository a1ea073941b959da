/*
 * Supplies the tab text when TabLayoutMediator builds each tab.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ui.PartyDecorateActivity;

/**
 * Names each tab of the party decoration screen from its tab titles.
 */
public final class DecorateTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final PartyDecorateActivity activity;

    public DecorateTabConfigurator(PartyDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // position indexes tabTitles directly, so the array needs an entry for every tab or this
        // throws ArrayIndexOutOfBoundsException.
        tab.setText(activity.tabTitles[position]);
    }
}
