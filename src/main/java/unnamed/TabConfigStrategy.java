/*
 * Gives each tab that the mediator creates the name of the country at the same position in the
 * fragment's country list.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.moment2.CountryTabsFragment;

/**
 * Names each tab of the country pager after its country.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final CountryTabsFragment fragment;

    public TabConfigStrategy(CountryTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // A position past the end of the loaded list leaves that tab without text instead of
        // throwing. This happens, for example, when the pager has more pages than there are
        // countries.
        if (position < fragment.countries.size()) {
            tab.setText(fragment.countries.get(position).getName());
        }
    }
}
