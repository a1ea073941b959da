package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The page of version B's ContainerActivity. Nothing in the tree describes
 * what it shows (no layout, member or caller beyond its creation), so it is an empty page.
 */
public class ContainerFragment extends Fragment {
}
