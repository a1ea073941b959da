package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The third page of MemberRankFragment's tabs. Nothing in the tree describes what it lists (no class, layout or
 * string of it), so it is the smallest page its caller needs: an empty fragment for the uid of "key_uid".
 */
public class LastTabRankFragment extends Fragment {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final LastTabRankFragment newInstance(int uid) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_uid", uid);
            LastTabRankFragment fragment = new LastTabRankFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
