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

    public RoomInfoData() {
        super();
        this.rid = "";
    }
    public final String getRoomId() {
        return this.rid;
    }

    public final int getCharmLv() {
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
