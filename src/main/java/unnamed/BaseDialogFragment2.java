package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that the app's sheets and popups extend.
 */
public class BaseDialogFragment2 extends DialogFragment {
    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null;
    }
}
