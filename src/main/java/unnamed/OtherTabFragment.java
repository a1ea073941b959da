package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Second tab of a premium room's theme page (arguments extra_rid, extra_owner).
 */
public class OtherTabFragment extends Fragment {
}
