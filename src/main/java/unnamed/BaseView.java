package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen that work running for it (requests, dialogs) reports back to: whether it is still
 * alive, and its progress dialog.
 */
public interface BaseView {
    FragmentActivity getActivity();

    boolean isActive();

    boolean isPageResumed();

    void showProgressDialog();

    void dismissProgressDialog();
}
