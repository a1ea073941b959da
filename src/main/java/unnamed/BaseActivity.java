package unnamed;

import android.os.Bundle;

/**
 * Screen whose state lives in a view model: the subclass makes it in createViewModel (none by
 * default), and it is in viewModel from onCreate on.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends app.ui.BaseActivity {
    public VM viewModel;

    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        viewModel = (VM) createViewModel();
        super.onCreate(savedInstanceState);
    }
}
