package app.room.ui;

import androidx.fragment.app.Fragment;

/**
 * First tab of a premium room's theme page (arguments extra_rid, extra_owner).
 */
public class ThemeMoreFragment extends Fragment {
}
