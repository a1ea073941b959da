package unnamed;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Fragment that can show a short message over its screen; its state lives in the view model that
 * the subclass makes in createViewModel (none by default), set from onCreate on.
 */
public class BaseFragment extends BaseFragment3 {
    public BaseViewModel viewModel;

    public BaseViewModel createViewModel() {
        return getSearchState();
    }

    /** Version B's name of createViewModel (UserListFragment2). */
    public BaseViewModel getSearchState() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        onUserVisibilityChanged(visible);
    }

    /** Version B's name of onVisibilityChanged. */
    public void onUserVisibilityChanged(boolean visible) {
    }

    public void showMessage(String message) {
        if (getContext() != null && message != null && message.length() > 0) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Version B's name: a string of the app's resources. */
    public String getStringRes(int resId) {
        return getString(resId);
    }


    /** Version B's name of isVisibleToUser. */
    public boolean isUserVisible() {
        return isVisibleToUser();
    }


    /** Version B's name: the fragment is added to its activity. */
    public boolean isAttached() {
        return isAdded();
    }
}
