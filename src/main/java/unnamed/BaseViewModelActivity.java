package unnamed;

/**
 * Version B's name of the program's view-model screen (BaseActivity): its subclass makes its view
 * model in createViewModel.
 */
public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    /** Version B's name of the loading dialog (progressDialog), once shown. */
    public ProgressDialog dialog;

    /** Version B's name of showProgressDialog. */
    public void showLoadingDialog() {
        showProgressDialog();
        dialog = progressDialog;
    }

    /** Version B's name of dismissProgressDialog. */
    public void dismissDialog() {
        dismissProgressDialog();
    }

    /** Version B's name of isStatusBarLight (the program's medals page answers false there too). */
    public boolean isBackEnabled() {
        return super.isStatusBarLight();
    }

    @Override
    public boolean isStatusBarLight() {
        return isBackEnabled();
    }
}
