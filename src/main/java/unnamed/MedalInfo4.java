/*
 * Serializable medal record that Gson fills from the JSON keys named in @SerializedName. Renaming
 * a Java field is harmless, but changing a key string breaks parsing of that value. Only some
 * fields have accessors; level, score, medalName's setter and urlGray have none here.
 */
package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class MedalInfo4 implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("level")
    private String level;

    @SerializedName("medal_name")
    private String medalName;

    @SerializedName("resource_url")
    private String resourceUrl;

    @SerializedName("score")
    private String score;

    @SerializedName("slot")
    private int slot;

    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    @SerializedName("url_gray")
    private String urlGray;

    public final int getId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.id;
    }

    public final String getMedalName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.medalName;
    }

    public final String getResourceUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.resourceUrl;
    }

    public final int getSlot() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.slot;
    }

    public final int getType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.type;
    }

    public final String getUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.url;
    }

    /**
     * Only a positive slot counts: 0, which is also the value when the key is absent from the
     * JSON, and any negative value give false.
     */
    public final boolean hasSlot() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.slot > 0) {
            return true;
        }
        return false;
    }

    public final void setResourceUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.resourceUrl = str;
    }

    public final void setSlot(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.slot = i;
    }

    public final void setUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.url = str;
    }
}
