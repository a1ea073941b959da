package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of one turntable lottery draw (YY.turntableLotteryDraw): which prize of the wheel
 * was won, and the tickets left.
 */
public final class DrawResult {
    @SerializedName("prize_index")
    private int prizeIndex;

    @SerializedName("amount")
    private int amount;

    public int getPrizeIndex() {
        return prizeIndex;
    }

    public int getAmount() {
        return amount;
    }
}
