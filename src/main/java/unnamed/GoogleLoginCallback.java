package unnamed;

import app.splash.SplashActivity;

/**
 * The splash's silent Google sign-in: a signed-in Google account logs in to the saved account again;
 * otherwise the splash goes on to the login screens.
 */
public final class GoogleLoginCallback implements GoogleLoginManager.LoginCallback {
    public final SplashActivity activity;
    public final UserAccount account;

    public GoogleLoginCallback(SplashActivity activity, UserAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onFinished() {
        activity.goToNextScreen();
    }

    @Override
    public void onSignedIn(String userId, String idToken) {
        LoginRequests.startLogin(null, activity, account.type, userId, idToken);
    }

    @Override
    public void onSignInFailed() {
    }
}
