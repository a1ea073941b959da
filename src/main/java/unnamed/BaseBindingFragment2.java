package unnamed;

import android.app.Activity;

/**
 * Fragment base that tells whether its screen can still be touched.
 */
public class BaseBindingFragment2 extends BaseFragment {
    public boolean isSafe() {
        return getActivity() != null && isAdded() && !isDetached();
    }

    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null;
    }
}
