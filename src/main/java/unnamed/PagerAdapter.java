package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Version B's pager of fragment pages: one page a fragment of the list; resumeOnlyCurrent resumes
 * only the page shown (the others are started but not resumed).
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public PagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, boolean resumeOnlyCurrent) {
        super(manager, resumeOnlyCurrent ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
