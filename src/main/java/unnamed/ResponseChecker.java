/*
 * Static readers for reply JSON holding a "response_status" object (with "code" and "error") and a
 * "response_data" object or array. Each method catches JSONException, prints its stack trace and
 * returns its default: -1, null or false.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;

public final class ResponseChecker {
    public static int getResponseCode(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // {} gives -1, {"response_status":{}} gives 0, and {"response_status":{"code":5}} gives 5.
        // A status that is not an object, or a code that is not an int, also leaves -1.
        int responseCode = -1;
        try {
            if (json.has("response_status")) {
                JSONObject jSONObject = json.getJSONObject("response_status");
                if (jSONObject.has("code")) {
                    responseCode = jSONObject.getInt("code");
                } else {
                    responseCode = 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseCode;
    }

    /**
     * True for code 0, which includes a status object with no code at all.
     */
    public static boolean isSuccess(JSONObject json) { return getResponseCode(json) == 0; }

    /**
     * Null when response_data is absent or not a JSON object.
     */
    public static JSONObject getResponseData(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JSONObject jSONObject = null;
        try {
            if (json.has("response_data")) {
                jSONObject = json.getJSONObject("response_data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Null when response_data is absent or not a JSON array.
     */
    public static JSONArray getResponseArray(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JSONArray array = null;
        try {
            if (json.has("response_data")) {
                array = json.getJSONArray("response_data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Same result as getResponseArray.
     */
    public static JSONArray getArray(JSONObject json) { return getResponseArray(json); }

    /** Version B's name of getResponseData. */
    public static JSONObject getData(JSONObject json) {
        return getResponseData(json);
    }

    /** Version B's name of getResponseArray. */
    public static JSONArray getDataArray(JSONObject json) {
        return getResponseArray(json);
    }

    /**
     * Null when there is no status, no "error" key, or the status is not an object.
     */
    public static String getErrorMessage(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String error = null;
        try {
            if (json.has("response_status")) {
                JSONObject jSONObject = json.getJSONObject("response_status");
                if (jSONObject.has("error")) {
                    error = jSONObject.getString("error");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * True only when response_status exists and lacks "code". {"response_status":{"code":0}} gives
     * false here while isSuccess gives true.
     */
    public static boolean isMissingCode(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean missing = false;
        try {
            if (json.has("response_status") && !json.getJSONObject("response_status").has("code")) {
                missing = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return missing;
    }
}
