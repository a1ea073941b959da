package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The page that app/chat2/HostActivity.java puts in its container. Nothing in the tree describes what it shows (no
 * class, layout or string of it), so it is the smallest page its host needs: an empty fragment.
 */
public class ContentFragment extends Fragment {
}
