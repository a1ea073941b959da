/*
 * Finishes the activity once the animation it listens to ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

public final class ExitAnimatorListener extends AnimatorListenerAdapter {
    public final Activity activity;

    public ExitAnimatorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips finish when the activity is already closing by another path.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
