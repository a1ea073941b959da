package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Fragment that can show a short message over its screen.
 */
public class BaseFragment extends BaseFragment3 {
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
}
