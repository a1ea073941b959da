package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * Base fragment: a loading spinner over the screen and short toasts; isActive tells whether it is
 * still on a live screen. A DialogFragment, as version B's sheets on it (BalanceDialog, ProfileDialog) show
 * themselves and dismiss; added in a container it is a plain page.
 */
public abstract class FragmentBase extends DialogFragment {
    public LoadingDialog loadingDialog;

    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && !isDetached() && getView() != null;
    }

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
