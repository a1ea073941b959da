/*
 * Subclasses supply onSuccess and onFail, and onResponse calls exactly one of them once per
 * answer. It checks in order: the HTTP code and body, then the status that HttpClient.parseResult
 * reports, then the JSON parse. Neither callback receives a url (it is passed as an empty string).
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpClient;

/**
 * Reads the server's answer: the entries of "response_data" go to onSuccess; a failed request or a
 * non-zero "response_status" code goes to onFail with that code.
 */
public abstract class AbstractHttpCallback implements HttpClient.ResponseCallback<String> {

    public abstract void onSuccess(String url, String tag, Map<String, Object> data, int httpStatusCode, Map<String, String> headers);

    public abstract void onFail(String url, String tag, int errorCode, String errorMsg);

    @Override
    public void onResponse(String result, int code, int requestCode, Object tag) {
        // A null tag becomes an empty name, so subclasses always receive a non-null tag.
        String name = tag == null ? "" : tag.toString();
        if (code != 200 || result == null) {
            onFail("", name, code, result == null ? "" : result);
            return;
        }
        // Any non-zero parsed status fails with that code and message, and a null message becomes
        // empty.
        Pair<Integer, String> status = HttpClient.parseResult(name, result, true);
        if (status.first != 0) {
            onFail("", name, status.first, status.second == null ? "" : status.second);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        try {
            // Only the object that ResponseChecker picks out is copied, key by key; if it returns
            // null, onSuccess gets an empty map. Malformed JSON fails with code -1 and the raw
            // body.
            JSONObject responseData = ResponseChecker.getResponseData(new JSONObject(result));
            if (responseData != null) {
                for (Iterator<String> keys = responseData.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, responseData.get(key));
                }
            }
        } catch (JSONException e) {
            onFail("", name, -1, result);
            return;
        }
        // httpStatusCode is always 200 here, and headers are always an empty map.
        onSuccess("", name, data, code, Collections.emptyMap());
    }
}
