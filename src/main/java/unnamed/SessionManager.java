package unnamed;

import android.text.TextUtils;

/**
 * Version B's session starter (SendMessagePopup, when the user is not signed in): the silent re-login of the saved
 * account that the splash screen makes (LoginRequests.startLogin with its token), after which LogManager holds the
 * user signed in.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        UserAccount account = GlobalConfigStore.getInstance().getLatestAccount();
        if (account != null && !TextUtils.isEmpty(account.token)) {
            LoginRequests.startLogin(null, null, account.type == 0 ? 1 : account.type, account.extra, account.token);
        }
    }
}
