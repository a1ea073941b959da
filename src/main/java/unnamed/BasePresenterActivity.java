package unnamed;

import android.os.Bundle;

import app.ui.BaseActivity;

/**
 * Activity whose data comes from the presenter that the subclass makes in createPresenter: made and bound to this
 * activity in onCreate, dropped in onDestroy.
 */
public abstract class BasePresenterActivity extends BaseActivity {
    public Presenter presenter;

    public abstract Presenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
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
