/*
 * Gson-mapped holder for the lucky_box_cost, lucky_box_type and gift_list JSON fields, which stay
 * null when absent from the input; only cost and type have getters.
 */
package unnamed;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import app.common.ReadTracker;

public final class LuckyBoxData implements Serializable {

    @SerializedName("lucky_box_cost")
    private Integer luckyBoxCost;

    @SerializedName("lucky_box_type")
    private Integer luckyBoxType;

    @SerializedName("gift_list")
    private List<Object> giftList;

    public final Integer getLuckyBoxCost() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.luckyBoxCost;

    }

    public final Integer getLuckyBoxType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.luckyBoxType;

    }

}
