package unnamed;

import org.json.JSONObject;

/**
 * Reads the API's answers as the noble goods' exchange does.
 */
public final class LoginParser {
    /** Whether the answer's response_status carries no error code (0, or none at all). */
    public static boolean isSuccess(JSONObject json) {
        return ResponseChecker.getResponseCode(json) == 0;
    }

    public static JSONObject getResponseData(JSONObject json) { return ResponseChecker.getResponseData(json); }
}
