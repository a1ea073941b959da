package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of one turntable lottery draw (YY.turntableLotteryDraw): which prize of the wheel
 * was won.
 */
public final class DrawResult {
    @SerializedName("prize_index")
    private int prizeIndex;

    public int getPrizeIndex() {
        return prizeIndex;
    }
}
