/*
 * Callback for the app.getConfigV2 request that does its work while parsing. A successful response
 * sets the application's env value from response_data, and the raw body is returned unchanged for
 * the success callback, which does nothing further.
 */
package app.config;

import app.core.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ResponseChecker;
import okhttp3.Response;

class ConfigV2Callback extends ResponseParser<String> {
    public ConfigV2Callback() {
    }

    @Override
    public final void onFailure(int i, int i2, Object obj, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(String o, int i, int i2, Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(count / 13);
    }

    @Override
    public final String parse(Response httpResponse) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        String str = super.parse(httpResponse);
        try {
            JSONObject obj = new JSONObject(str);
            if (ResponseChecker.isSuccess(obj)) {
                JSONObject optJSONObject = obj.optJSONObject("response_data");
                RcApplication app = RcApplication.getInstance();
                // A missing value defaults to 1. If response_data is missing, optJSONObject
                // returns null, this call throws, the catch swallows it, and env keeps its old
                // value.
                int value = optJSONObject.optInt("value", 1);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                app.env = value;
            }
        } catch (Exception e) {
        }
        return str;
    }
}
