/*
 * Holds one activity's progress state, which Gson can fill through the SerializedName keys or
 * readFromJson can fill by hand from a JSONObject. readFromJson sets status first, and status
 * decides which other fields are read. Status 3 reads only actId, themeType and stage; any other
 * value also reads level, process, limit, image and colours, and 0/1 or 2 add their own time or
 * quota fields. Fields that are not read keep their earlier values, so a reused instance can carry
 * stale data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;

import app.bottle.StringUtils;

import org.json.JSONObject;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ProgressInfo implements Cloneable {
    @SerializedName("actId")
    public String actId = "";
    @SerializedName("status")
    public int status = 3;
    @SerializedName("themeType")
    public int themeType;
    @SerializedName("stage")
    public int stage;
    @SerializedName("process")
    public int process;
    @SerializedName("level")
    public int level;
    @SerializedName("limit")
    public int limit;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("beginColor")
    public int beginColor;
    @SerializedName("endColor")
    public int endColor;
    @SerializedName("topic")
    public String topic;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("isJoin")
    public int joined;
    @SerializedName("activeLimit")
    public int activeLimit;
    @SerializedName("active")
    public int active;
    @SerializedName("coinsLimit")
    public int coinsLimit;
    @SerializedName("coins")
    public int coins;
    /**
     * When readFromJson sets this, it is an absolute deadline on the SystemClock.elapsedRealtime
     * clock, not a remaining duration.
     */
    @SerializedName("expiredSurplus")
    public long expiredSurplus;//ms

    /**
     * A null object only resets status to 3 and leaves every other field untouched.
     */
    public final void readFromJson(JSONObject json) {
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        if (json == null) {
            status = 3;
            return;
        }
        status = json.optInt("status", 3);
        // A missing actId becomes "0", unlike the field's initial empty string.
        actId = json.optString("actId", "0");
        themeType = json.optInt("themeType");
        stage = json.optInt("stage");
        if (status != 3) {
            level = json.optInt("level");
            process = json.optInt("process");
            limit = json.optInt("limit");
            imageUrl = json.optString("image", "");
            String beginColorStr = json.optString("beginColor", "#CC7CF5");
            if (TextUtils.isEmpty(beginColorStr)) {
                beginColorStr = "#CC7CF5";
            }
            // A bare value such as "FF8800" gets the missing '#', giving "#FF8800".
            // Color.parseColor still throws IllegalArgumentException for text it cannot parse.
            if (!beginColorStr.startsWith("#")) {
                beginColorStr = StringUtils.formatSafe("#%s", beginColorStr);
            }
            beginColor = Color.parseColor(beginColorStr);

            String endColorStr = json.optString("endColor", "#BE58F2");
            if (TextUtils.isEmpty(endColorStr)) {
                endColorStr = "#BE58F2";
            }
            if (!endColorStr.startsWith("#")) {
                endColorStr = StringUtils.formatSafe("#%s", endColorStr);
            }
            endColor = Color.parseColor(endColorStr);
            switch (status) {
                case 0:
                case 1:
                    topic = json.optString("topic");
                    // The times arrive in seconds and are scaled to milliseconds before
                    // formatting.
                    beginTime = TimeFormatter.formatSlashDateTime(json.optLong("beginTime") * 1000);
                    endTime = TimeFormatter.formatSlashDateTime(json.optLong("endTime") * 1000);
                    joined = json.optInt("isJoin", 0);
                    break;
                case 2:
                    active = json.optInt("active", 0);
                    activeLimit = json.optInt("activeLimit", 1000);
                    coins = json.optInt("coins", 0);
                    coinsLimit = json.optInt("coinsLimit", 1000);
                    // Surplus is seconds left: 30 gives elapsedRealtime() + 30000, and a missing
                    // value defaults to 10000 seconds.
                    expiredSurplus = SystemClock.elapsedRealtime() + json.optInt("surplus", 10000) * 1000L;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Object.clone copies fields shallowly, which is enough here because every field is a
     * primitive or an immutable String.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        return super.clone();
    }
}
