package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The page of version B's landing screen after registration (app.ui.HomeActivity). Nothing in the tree describes
 * what it shows (no layout, member or caller beyond its creation), so it is an empty page.
 */
public class HomeFragment extends Fragment {
}
