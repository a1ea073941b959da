/*
 * A singleton whose load sends one GET with the action, touid and token taken from the
 * application, and calls the Callback once per response. A non-200 HTTP status reports zero coins,
 * that status and a null message. A body that fails to parse reports zero coins, the HTTP status
 * and the exception text. Otherwise the coins come from the response data, and the code and
 * message come from the JSON body.
 */
package bottle;

import java.util.HashMap;

import org.json.JSONObject;

import app.common.RcApplication;
import app.core.HttpClient;

import unnamed.MapUtil;
import unnamed.ResponseChecker;
import unnamed.UrlConfig;

/**
 * Loads the signed-in user's wallet: the coins of their user.getUserinfo answer, handed to the
 * callback with the answer's code and message.
 */
public final class WalletInfoLoader {
    private static final WalletInfoLoader instance = new WalletInfoLoader();

    public interface Callback {
        void onRewardResult(int coins, int code, String message);
    }

    public static WalletInfoLoader getInstance() {
        return instance;
    }

    public void load(final Callback callback) {
        HashMap<String, Object> params = MapUtil.singletonMap("action", "user.getUserinfo");
        params.put("touid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "user.getUserinfo", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object result, int code, int requestCode, Object tag) {
                if (code != 200) {
                    callback.onRewardResult(0, code, null);
                    return;
                }
                int coins;
                int responseCode;
                String message;
                try {
                    JSONObject json = new JSONObject((String) result);
                    JSONObject data = ResponseChecker.getResponseData(json);
                    // Missing data gives 0 coins, but the body's own code and message are still
                    // passed on.
                    coins = data != null ? data.optInt("coins") : 0;
                    responseCode = ResponseChecker.getResponseCode(json);
                    message = ResponseChecker.getErrorMessage(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reports the HTTP code, which is 200 on this path, because the body's own
                    // code could not be read.
                    callback.onRewardResult(0, code, e.getMessage());
                    return;
                }
                callback.onRewardResult(coins, responseCode, message);
            }
        }, 0, null);
    }
}
