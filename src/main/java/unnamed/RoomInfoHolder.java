package unnamed;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Charge gift-bag status (ChargeGiftBag.getGiftBagStatus): the bag now in force, the active gift,
 * the countdown to the next refresh and the bag types the user may open.
 */
public final class RoomInfoHolder {
    @SerializedName("current")
    public Info current;

    @SerializedName("active_gift")
    public Info activeGift;

    @SerializedName("countdown")
    public Info countdown;

    @SerializedName("primary_types")
    public List<Integer> primaryTypes;

    @SerializedName("gift_types")
    public List<Integer> giftTypes;

    @SerializedName("threshold")
    public int threshold;

    public List<Integer> ids;

    public Info getCountdown() {
        return countdown;
    }

    public Info getGiftBox() { return getCountdown(); }

    public Info getActiveGift() {
        return activeGift;
    }

    public static final class Info {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int type;

        @SerializedName("count")
        public int count;

        /** Seconds until the status is to be fetched again. */
        @SerializedName("interval")
        public long interval;

        /** On the SystemClock.elapsedRealtime clock. */
        public long endTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getRemainingMillis() {
            return endTime - SystemClock.elapsedRealtime();
        }
    }
}
