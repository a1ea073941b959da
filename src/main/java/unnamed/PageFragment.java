package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Version B's page of a tabbed screen (HomeTabsFragment's pages list): the base of BaseFragment3.
 */
public class PageFragment extends Fragment {
}
