package unnamed;

import java.util.ArrayList;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui2.EmptyStateView;

/**
 * Fragment that tells its subclass when it becomes visible to the user or stops being visible:
 * on resume and pause, and when it is shown or hidden; finish closes the screen that holds it;
 * createEmptyView makes the placeholder that a list shows while it has no items; isActive tells
 * whether it is still on a live screen, so late results may touch its views.
 */
public class BaseFragment3 extends PageFragment implements Refreshable {
    public boolean visibleToUser;
    /** Version B's child tabs (HomeTabsFragment): the pages its pager holds, and the one shown. */
    public final ArrayList<PageFragment> pages = new ArrayList<>();
    public int selectedTab;
    public boolean lazyInitDone;
    public ProgressDialog progressDialog;

    public void onVisibilityChanged(boolean visible) {
    }

    /** A string of the app's resources (GameListFragment). */
    public String getStringById(int id) {
        return getString(id);
    }

    public String getResString(int id) { return getString(id); }

    /** Shows the child page at index: each added page is told whether it is the one shown. */
    public void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) instanceof BaseFragment3 && pages.get(i).isAdded()) {
                ((BaseFragment3) pages.get(i)).onVisibilityChanged(i == index);
            }
        }
    }

    /** As onVisibilityChanged, under version B's name (ProfileFeedFragment). */
    public void loadOnVisible(boolean isVisible) {
    }

    /** A user's info asked of UserCache (UserCache.UserInfoListener), under version B's name onUserInfoChanged. */
    public void onUserInfo(boolean success, app.im.UserInfo2 info) {
        onUserInfoChanged(success, info);
    }

    public void onUserInfoChanged(boolean success, app.im.UserInfo2 info) {
    }

    /** Whether the page's view is made, so a load may fill it. */
    public boolean isPageReady() {
        return getView() != null;
    }

    /** As onVisibilityChanged, under the name that the room's list pages (ApplyMicListFragment, RoomOnlineUsersFragment) load by. */
    public void onVisibleChanged(boolean visible) {
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** Version B's hook (its home screen's refreshCurrentPage): the page is shown again. */
    public void onPageShown() {
    }

    public void onTabHidden() {
    }

    /** Version B's hook of its pages (ConversationFragment) for their data being ready; nothing in the program calls it. */
    public void onDataReady() {
    }

    /** Once, the first time the fragment becomes visible. */
    public void onLazyInit() {
    }

    /** Reloads the fragment's content. */
    public void onRefresh() {
    }

    /** Reloads the content shown; a fragment whose view is not made yet loads it when first shown. */
    public void refresh() {
        if (getView() != null) {
            onRefresh();
        }
    }

    public void loadData(boolean refresh) {
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && !isDetached() && getView() != null;
    }

    public void showProgressDialog() {
        if (getContext() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String text) {
        ToastUtil.show(getContext(), text);
    }

    public View createEmptyView() {
        EmptyStateView emptyView = new EmptyStateView(requireContext());
        emptyView.showPlaceholder();
        return emptyView;
    }
    public View createStateView() { return createEmptyView(); }

    private void updateVisibility(boolean visible) {
        if (visible != visibleToUser) {
            visibleToUser = visible;
            if (visible && !lazyInitDone) {
                lazyInitDone = true;
                onLazyInit();
            }
            onVisibilityChanged(visible);
            onVisibleChanged(visible);
            loadOnVisible(visible);
            loadData(visible);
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
