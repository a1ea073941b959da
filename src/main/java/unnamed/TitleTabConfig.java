/*
 * Labels each tab of a TabLayoutMediator with the title at its position in the list.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class TitleTabConfig implements TabLayoutMediator.TabConfigurationStrategy {
    public final List<? extends CharSequence> titles;

    public TitleTabConfig(List<? extends CharSequence> titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The list needs an entry for every tab position, or get throws IndexOutOfBoundsException.
        tab.setText(titles.get(position));
    }
}
