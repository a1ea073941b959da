/*
 * Reads the response body as JSON. When its code is 0, it builds a profile and saves it through
 * the owning UserCache before parse returns it. onSuccess tells the listener whether a profile
 * came back, and onFailure reports false with null.
 */
package unnamed;

import java.io.IOException;

import app.core.ResponseParser;
import app.im.UserInfo2;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user.getUserinfo answer into a profile, keeps it in the user cache and hands it to the
 * waiting listener; a refused or failed request gives the listener false.
 */
public final class UserInfoResponseHandler extends ResponseParser<Object> {
    public final UserCache owner;
    public final UserCache.UserInfoListener listener;
    public final Object extra;

    public UserInfoResponseHandler(UserCache owner, UserCache.UserInfoListener listener, Object extra) {
        this.owner = owner;
        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public Object parse(Response response) throws InterruptedException, JSONException {
        String body;
        // The response is closed in finally whether or not reading succeeds. An IOException is
        // rethrown as JSONException, the checked type parse declares besides InterruptedException.
        try {
            body = response.body().string();
        } catch (IOException e) {
            throw new JSONException(e.toString());
        } finally {
            response.close();
        }
        JSONObject json = new JSONObject(body);
        // A nonzero response code yields null, which onSuccess reports as success false.
        if (ResponseChecker.getResponseCode(json) != 0) {
            return null;
        }
        UserInfo2 user = UserInfo2.fromJson(ResponseChecker.getResponseData(json));
        // A null from fromJson is returned without being cached.
        if (user != null) {
            owner.save(user);
        }
        return user;
    }

    @Override
    public void onSuccess(Object data, int code, int requestCode, Object tag) {
        if (listener != null) {
            listener.onUserInfo(data != null, (UserInfo2) data);
        }
    }

    @Override
    public void onFailure(int code, int requestCode, Object tag, String message) {
        if (listener != null) {
            listener.onUserInfo(false, null);
        }
    }
}
