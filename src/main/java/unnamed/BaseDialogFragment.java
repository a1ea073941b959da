package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that the app's dialogs, sheets and popups extend.
 */
public class BaseDialogFragment extends DialogFragment {
    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null;
    }
}
