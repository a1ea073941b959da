package unnamed;

import android.os.Bundle;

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
