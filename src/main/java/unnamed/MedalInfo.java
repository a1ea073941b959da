/*
 * Gson-mapped medal record: each field is filled from the JSON key in its SerializedName
 * annotation, and callers read it through getters. Every getter, and the single setter, first
 * overwrites the shared static ReadTracker.readCount before touching its field, so any read
 * changes that counter. The update time is stored as seconds and turned into a formatted date on
 * request.
 */
package unnamed;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import app.common.ReadTracker;

/**
 * Serializable with no transient fields, so every field, including all the URL and resource
 * strings, goes into Java serialization.
 */
public final class MedalInfo implements Serializable {


    /**
     * A key missing from the JSON leaves its field at the Java default, 0 for numbers and null for
     * strings, and the getters pass that value through.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("medal_name")
    private String medalName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("level")
    private int level;
    @SerializedName("score")
    private int score;
    /**
     * Held in seconds: getUpdateTime multiplies it by 1000 before formatting, while
     * getUpdateTimeSeconds returns it unchanged.
     */
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("bigtype")
    private int bigtype;
    @SerializedName("type")
    private String type;
    @SerializedName("lv1")
    private int lv1;
    @SerializedName("lv2")
    private int lv2;
    @SerializedName("lv3")
    private int lv3;
    @SerializedName("lv4")
    private int lv4;
    @SerializedName("url_lv1")
    private String urlLv1;
    @SerializedName("url_lv2")
    private String urlLv2;
    @SerializedName("url_lv3")
    private String urlLv3;
    @SerializedName("url_lv4")
    private String urlLv4;
    @SerializedName("url_lv1_gray")
    private String urlLv1Gray;
    @SerializedName("url_lv2_gray")
    private String urlLv2Gray;
    @SerializedName("url_lv3_gray")
    private String urlLv3Gray;
    @SerializedName("resource_lv1")
    private String resourceLv1;
    @SerializedName("resource_lv2")
    private String resourceLv2;
    @SerializedName("resource_lv3")
    private String resourceLv3;
    @SerializedName("resource_lv4")
    private String resourceLv4;
    @SerializedName("url_lv1_small")
    private String urlLv1Small;
    @SerializedName("url_lv2_small")
    private String urlLv2Small;
    @SerializedName("url_lv3_small")
    private String urlLv3Small;
    /**
     * endtime and expire_time stay as raw strings; getExpireTime returns the text exactly as
     * received.
     */
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("expire_time")
    private String expireTime;

    public final int getBigtype() {
        // Replaces the counter with the bitwise complement of its value divided by 13, using
        // integer division. For example, 26 becomes ~2, which is -3, and 0 becomes -1.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return bigtype;
    }

    public final String getDesc() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return desc;
    }

    public final String getExpireTime() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return expireTime;
    }

    public final int getLevel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return level;
    }

    public final int getLv1() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return lv1;
    }

    public final int getLv2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return lv2;
    }

    public final int getLv3() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return lv3;
    }

    public final int getLv4() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return lv4;
    }

    public final String getMedalName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return medalName;
    }

    public final String getResourceLv1() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return resourceLv1;
    }

    public final String getResourceLv2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return resourceLv2;
    }

    public final String getResourceLv3() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return resourceLv3;
    }

    public final String getResourceLv4() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return resourceLv4;
    }

    public final int getScore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return score;
    }

    public final String getTypeName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return typeName;
    }

    public final String getUpdateTime() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Seconds are widened to milliseconds in long arithmetic, so 1,600,000,000 becomes
        // 1,600,000,000,000 before TimeFormatter.formatDate formats it.
        return TimeFormatter.formatDate(updateTime * 1000L);
    }

    public final long getUpdateTimeSeconds() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return updateTime;
    }

    public final String getUrlLv1() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return urlLv1;
    }

    public final String getUrlLv2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return urlLv2;
    }

    public final String getUrlLv3() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return urlLv3;
    }

    public final String getUrlLv4() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return urlLv4;
    }

    /**
     * The only setter; it updates the counter the same way the getters do before storing bigtype.
     */
    public final void setBigtype(int bigtype) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.bigtype = bigtype;
    }
}
