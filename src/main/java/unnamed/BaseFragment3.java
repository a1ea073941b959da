package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui2.EmptyStateView;

/**
 * Fragment that tells its subclass when it becomes visible to the user or stops being visible:
 * on resume and pause, and when it is shown or hidden; finish closes the screen that holds it;
 * createEmptyView makes the placeholder that a list shows while it has no items.
 */
public class BaseFragment3 extends Fragment {
    public boolean visibleToUser;

    public void onVisibilityChanged(boolean visible) {
    }

    public void onTabHidden() {
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public View createEmptyView() {
        EmptyStateView emptyView = new EmptyStateView(requireContext());
        emptyView.showPlaceholder();
        return emptyView;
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
