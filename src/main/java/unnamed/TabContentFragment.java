package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The second page of TabbedFragment (TwoTabPagerAdapter), beside the contribution ranking. Nothing in the tree
 * describes what it lists (no class, layout or string of it), so it is the smallest page its adapter needs: an empty
 * fragment.
 */
public class TabContentFragment extends Fragment {
}
