/*
 * Serializable country dialling-code record. Gson uses the annotated field names, while fromJson
 * reads a different set of keys from an org.json object.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class CountryCode implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("mobileCode")
    public int mobileCode;
    @SerializedName("code")
    public int code;
    @SerializedName("shortCode")
    public String shortCode;

    public static CountryCode fromJson(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CountryCode countryCode = new CountryCode();
        countryCode.name = json.optString("country");
        // optString yields an empty string for a missing key, which makes parseInt throw
        // NumberFormatException. "+86" becomes 86, and that value is stored in both mobileCode and
        // code.
        String s = json.optString("code").replace("+", "");
        countryCode.mobileCode = Integer.parseInt(s);
        countryCode.code = Integer.parseInt(s);
        // fs_code takes precedence over fscode; if neither key is present, shortCode stays null.
        if (json.has("fs_code")) {
            countryCode.shortCode = json.optString("fs_code");
        } else if (json.has("fscode")) {
            countryCode.shortCode = json.optString("fscode");
        }
        return countryCode;
    }
}
