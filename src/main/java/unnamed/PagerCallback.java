/*
 * TabLayoutMediator calls onConfigureTab once for each tab as it links the tab strip to the pager,
 * and the tab's text comes from the section adapter's item at the same position.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.gift.panel.SectionAdapter;

/**
 * Names each tab of a gift section's pager after its channel.
 */
public final class PagerCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final SectionAdapter adapter;

    public PagerCallback(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // A position past the adapter's item list leaves the tab untouched rather than throwing;
        // with two items, a third tab keeps no text.
        if (position < adapter.items.size()) {
            tab.setText(adapter.items.get(position).name);
        }
    }
}
