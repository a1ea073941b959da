package unnamed;

/**
 * Version B's base of its login screen: the program's BaseActivity, whose progress dialog B shows
 * and hides under showLoading and dismissLoading.
 */
public abstract class LoginBaseActivity extends app.ui.BaseActivity {
    public void showLoading() {
        showProgressDialog();
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }
}
