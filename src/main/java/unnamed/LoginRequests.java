package unnamed;

import android.content.Context;

import java.util.HashMap;

import app.common.RcApplication;
import app.core.HttpClient;

/**
 * The login actions: login with an account and its hashed password, the silent login with the
 * saved token at start, and logout. Results reach the caller through LogManager.
 */
public final class LoginRequests {

    public static final class LoginRequest {
        public final int type;
        public final String account;

        public LoginRequest(int type, String account) {
            this.type = type;
            this.account = account;
        }
    }

    public static void login(Context context, ResultCallback2 listener, int type, String account, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("passwd", password);
        send(listener, type, account, params);
    }

    public static void startLogin(Context context, ResultCallback2 listener, int type, String account, String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("login_token", token);
        send(listener, type, account, params);
    }

    private static void send(ResultCallback2 listener, int type, String account, HashMap<String, Object> params) {
        LoginRequest request = new LoginRequest(type, account);
        LogManager.getInstance().add(listener, request);
        params.put("action", "login");
        params.put("type", type);
        params.put("account", account);
        HttpClient.post(params, new LoginResultHandler(request, System.currentTimeMillis()));
    }

    /**
     * Tells the server, then forgets the saved account (the next start opens the login choice);
     * LogoutTask fills the phone login in again from the application's deviceId.
     */
    public static void logout() {
        RcApplication app = RcApplication.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "logout");
        HttpClient.post(params, null);
        GlobalConfigStore store = GlobalConfigStore.getInstance();
        store.putString("latest_account", "");
        store.putInt(0, "latest_logined_uid");
        store.putString("latest_logined_token", "");
        app.setUid(0);
        app.token = null;
    }

    /**
     * The server's IM notice 402 that this login is ended (read as ImSdkListener.onKickedOffline
     * does it): its reason, or its code, is shown and the account logged out.
     */
    public static void handleResult(int code, String reason) {
        ToastUtil.showError(RcApplication.getInstance(), code, reason);
        new LogoutTask().execute(new Void[0]);
    }
}
