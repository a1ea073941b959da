package unnamed;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Fragment whose data comes from the presenter that the subclass makes in createPresenter: bound to this fragment in
 * onCreate, dropped in onDestroy. showError, hideState and refreshState end the loading state that a request left.
 */
public abstract class BasePresenterFragment<T extends Presenter> extends BaseFragment {
    public T presenter;

    public abstract Presenter createPresenter();

    public T getPresenter() {
        return presenter;
    }

    public void showError(String message) {
        hideState();
        showMessage(message);
    }

    public void hideState() {
        dismissProgressDialog();
    }

    public void refreshState() {
        hideState();
    }

    /** Version B's page contract (FragmentContract): the loading spinner and toasts. */
    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void showToast(int resId) {
        showMessage(resId);
    }

    /** Loads the next page; version B's list pages load it here when their adapter reaches its end. */
    public void refreshData() {
    }

    public void onLoadMore() {
        refreshData();
    }

    /** Shown or hidden, with whether its tab is the one shown (a pager's other tabs load nothing). */
    public void onVisibilityChanged(boolean isVisibleToUser, boolean isVisibleInHierarchy) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        onVisibilityChanged(visible, getUserVisibleHint());
    }

    public void onTabChanged(int newTab, int oldTab) {
    }

    public void onKeywordChanged(String keyword) {
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (T) createPresenter();
        if (presenter != null && this instanceof PresentableView) {
            presenter.bind((PresentableView) this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
