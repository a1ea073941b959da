package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Version B's login step: logs in at the server with an account of a login type (7 Google, 8
 * Facebook) through the program's LoginRequests, the listener told of its start and result; and
 * the end of the login screens when the user leaves them.
 */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void proceed(Context context, LoginEventListener listener, int type, String account, String token) {
        listener.onLoginStarted();
        LoginRequests.login(context, LoginManager.getInstance().callbackFor(listener), type, account, token);
    }

    /** Closes the screens still open under the login screen that the user backed out of. */
    public static void finishFlow() {
        for (Activity activity : JumpUtils.activityQueue) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
