package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The first page of MemberRankFragment's tabs. Nothing in the tree describes what it lists (no class, layout or
 * string of it), so it is the smallest page its caller needs: an empty fragment for the uid of "key_uid".
 */
public class FirstTabRankFragment extends Fragment {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final FirstTabRankFragment newInstance(int uid) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_uid", uid);
            FirstTabRankFragment fragment = new FirstTabRankFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
