/*
 * Gson-mapped record of a gift shown on a seat, with sender, receiver, position and expiry.
 * isGiftValid decides whether the gift should still be shown.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.SystemClock;
import android.text.TextUtils;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class SeatGiftInfo {

    @SerializedName("gift") public RoomStatus gift;

    @SerializedName("from") public AccountState from;

    @SerializedName("expire_date_client") public long expireDateClient;

    @SerializedName("surplus") public long surplus;

    @SerializedName("pos") public int position;

    @SerializedName("to") public AccountState to;
    @SerializedName("wholeSeat")
    public boolean wholeSeat = false;

    @SerializedName("showIng")
    public boolean showIng = false;

    public static boolean isGiftValid(SeatGiftInfo seatGiftInfo) {
        // count keeps the updated counter value, and the update is applied to it again once the
        // gift is known to be non-null.
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (seatGiftInfo == null) {
            return false;
        }
        RoomStatus resource = seatGiftInfo.gift;
        if (resource == null) {
            return false;
        }
        ReadTracker.readCount = ~(count / 13);
        // A gift with an empty or null svgaUrl is never valid.
        if (!TextUtils.isEmpty(resource.svgaUrl)) {
            // expireDateClient is compared against elapsedRealtime, so it must be in milliseconds
            // since boot. With an expiry of 5000 and a current time of 4000, 1000 > 0 makes the
            // gift valid. A wholeSeat gift is valid whatever its expiry.
            return seatGiftInfo.wholeSeat || seatGiftInfo.expireDateClient - SystemClock.elapsedRealtime() > 0;
        }
        return false;
    }
}
