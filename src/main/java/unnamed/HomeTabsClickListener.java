package unnamed;

import android.view.View;

/**
 * The home tabs' buttons, told apart by kind: 0 opens the tabbed screen, 1 the entry screen.
 */
public final class HomeTabsClickListener implements View.OnClickListener {
    public final HomeTabsFragment fragment;
    public final int kind;

    public HomeTabsClickListener(HomeTabsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            HomeTabsFragment.onTabbedButtonClick(fragment, view);
        } else {
            HomeTabsFragment.onEntryButtonClick(fragment, view);
        }
    }
}
