package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.common.RcApplication;

/**
 * Carries the outcome of a login to the screens waiting on it (ResultCallback2.onResult(result,
 * code, message), 1 success, 0 failure, on the main thread). A successful answer, handed in by
 * setResponse, becomes the logged-in state: uid and token in the application and in
 * GlobalConfigStore, and the account as the latest one.
 */
public final class LogManager {
    public static LogManager instance;

    public final List<ResultCallback2> listeners = new ArrayList<>();
    public LoginRequests.LoginRequest request;
    public int resultCode;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public synchronized void add(ResultCallback2 listener, LoginRequests.LoginRequest request) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        this.request = request;
    }

    public synchronized void unregister(ResultCallback2 listener) {
        listeners.remove(listener);
    }

    public void removeListener(ResultCallback2 listener) { unregister(listener); }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResponse(String response) {
        JSONObject data;
        try {
            data = ResponseChecker.getResponseData(new JSONObject(response));
        } catch (Exception e) {
            return;
        }
        if (data == null) {
            return;
        }
        int uid = data.optInt("uid");
        String token = data.optString("token");
        RcApplication app = RcApplication.getInstance();
        app.setUid(uid);
        app.token = token;
        // the logged-in state that MiscUtils.clearLoginState clears and MessageListener.login2 asks before the IM login
        app.pendingCount = 1;
        GlobalConfigStore store = GlobalConfigStore.getInstance();
        store.putInt(uid, "latest_logined_uid");
        store.putString("latest_logined_token", token);
        LoginRequests.LoginRequest request = this.request;
        if (request != null) {
            UserAccount account = new UserAccount();
            account.type = request.type;
            account.userId = uid;
            account.accountId = request.account;
            account.extra = request.account;
            account.token = token;
            if (request.type == 1) {
                account.phone = request.account.startsWith("+") ? request.account : "+" + request.account;
            }
            store.putString("latest_account", JsonUtils.toJsonSafe(account));
            app.lastCode = request.type;
            app.deviceId = account.phone;
        }
        ChatPrefs.getInstance().reload();
    }

    /** Logs in again silently with the saved account, as the splash does at start. */
    public void requestSync() {
        UserAccount account = GlobalConfigStore.getInstance().getLatestAccount();
        if (account != null && !TextUtils.isEmpty(account.token)) {
            LoginRequests.startLogin(null, null, account.type, account.extra, account.token);
        }
    }

    public void notifyResult(final int result, final int code, final String message) {
        final List<ResultCallback2> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        MainThreadExecutor.postOrRun(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback2 listener : targets) {
                    listener.onResult(result, code, TextUtils.isEmpty(message) ? null : message);
                }
            }
        });
    }
}
