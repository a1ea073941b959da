/*
 * Gson model of a prize, with fields bound to the JSON keys named in @SerializedName.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import com.google.gson.annotations.SerializedName;

public final class PrizeBean {

    @SerializedName("subType")
    public int subType;

    @SerializedName("bagNum")
    public int bagNum;

    @SerializedName("prizeType")
    public int prizeType;

    @SerializedName("bid")
    public int bid;

    @SerializedName("expiredSurplus")
    public long expiredSurplus;

    /** When the bag closes, on the elapsedRealtime clock. */
    public transient long endTime;

    /**
     * Evaluated on every construction, so creating a bean needs RcApplication to resolve
     * resources. Gson uses the no-argument constructor, so this default stays unless the JSON
     * carries clientAction.
     */
    @SerializedName("clientAction")
    public String clientAction = RcApplication.getStringRes(R.string.ym);

    public PrizeBean() {
    }

    public PrizeBean(int prizeType, int bid) {
        this.prizeType = prizeType;
        this.bid = bid;
    }
}
