/*
 * Parcelable carrier of three Gson-named strings that the sole constructor sets to empty.
 * writeToParcel writes a single int, 1. createFromParcel reads one int, ignores its value and
 * returns a fresh empty instance, so no field values travel through the parcel. Each of its
 * methods also updates the shared ReadTracker.readCount before doing its work.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class GameLoginInfo implements Parcelable {

    /**
     * Creator the Parcelable contract looks up to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<GameLoginInfo> CREATOR = new GameLoginInfoCreator();

    @SerializedName("gameLang")
    private final String gameLang;

    @SerializedName("gameToken")
    private final String gameToken;

    @SerializedName("gameUid")
    private final String gameUid;

    public static final class GameLoginInfoCreator implements Parcelable.Creator<GameLoginInfo> {
        @Override
        public final GameLoginInfo createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Consumes the one int that writeToParcel wrote, so the parcel position stays aligned
            // for whatever follows.
            parcel.readInt();
            return new GameLoginInfo();
        }

        @Override
        public final GameLoginInfo[] newArray(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new GameLoginInfo[i];
        }
    }

    public GameLoginInfo() {
        this.gameUid = "";
        this.gameToken = "";
        this.gameLang = "";
    }

    public final String getGameLang() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.gameLang;
    }

    public final String getGameToken() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.gameToken;
    }

    public final String getGameUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.gameUid;
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only this marker int is written; the three strings are not.
        parcel.writeInt(1);
    }
}
