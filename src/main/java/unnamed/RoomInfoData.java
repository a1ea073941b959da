/*
 * Gson model of room info: JSON keys map to fields through SerializedName, and getters expose
 * them. Five getters also overwrite the shared ReadTracker.readCount with ~(readCount / 13) on
 * each call, while the room id, title, type, mode and tags getters leave it untouched.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class RoomInfoData {
    @SerializedName("charmLv")
    private int charmLv;

    @SerializedName("hot_value")
    private int hotValue;

    @SerializedName("medal")
    private List<String> medal;

    @SerializedName("noble_level")
    private int nobleLevel;

    @SerializedName("rid")
    private String rid;

    @SerializedName("wealthLv")
    private int wealthLv;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("mode")
    private int mode;

    @SerializedName("tags")
    private List<String> tags;

    /**
     * When Gson uses this no-argument constructor, rid is "" instead of null if the JSON has no
     * rid; the other string and list fields stay null.
     */
    public RoomInfoData() {
        super();
        this.rid = "";
    }
    public final String getRoomId() {
        return this.rid;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final int getMode() {
        return this.mode;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final int getCharmLv() {
        // Integer division, then bitwise NOT: a readCount of 26 becomes ~2, which is -3, so each
        // read changes the shared value.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.charmLv;
    }

    public final int getHotValue() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.hotValue;
    }

    public final List<String> getMedal() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.medal;
    }

    public final int getNobleLevel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.nobleLevel;
    }

    public final int getWealthLv() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.wealthLv;
    }
}
