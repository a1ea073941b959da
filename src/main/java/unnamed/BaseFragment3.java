package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Fragment that tells its subclass when it becomes visible to the user or stops being visible:
 * on resume and pause, and when it is shown or hidden; finish closes the screen that holds it.
 */
public class BaseFragment3 extends Fragment {
    public boolean visibleToUser;

    public void onVisibilityChanged(boolean visible) {
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public void onTabHidden() {
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void updateVisibility(boolean visible) {
        if (visible != visibleToUser) {
            visibleToUser = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(!hidden && isResumed());
    }
}
