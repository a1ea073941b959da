package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base fragment: a loading spinner over the screen and short toasts.
 */
public abstract class FragmentBase extends Fragment {
    public LoadingDialog loadingDialog;

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        ToastUtil.show(getContext(), resId);
    }

    public void showToast(String text) {
        ToastUtil.show(getContext(), text);
    }
}
