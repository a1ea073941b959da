/*
 * Focus-relationship record that Gson fills from the JSON keys isEachFocus and isFocus, and that
 * Android can pass between components as a Parcelable. Only the two flags travel through a parcel:
 * writeToParcel writes eachFocus and then focus as one byte each, and the parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package unnamed;

import app.im.UserInfo2;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class FocusState extends FocusEntry implements Parcelable {
    public static final Creator<FocusState> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new FocusState(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new FocusState[i];
        }
    };
    @SerializedName("isEachFocus")
    public boolean eachFocus;
    @SerializedName("isFocus")
    public boolean focus;
    public int uid;
    public UserInfo2 user;

    public int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    /**
     * uid and user are not written, so a copy rebuilt from a parcel has uid 0 and user null; any
     * field added here must be written and read at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeByte(this.eachFocus ? (byte) 1 : 0);
        parcel.writeByte(this.focus ? (byte) 1 : 0);
    }

    public FocusState() {

    }

    public FocusState(Parcel parcel) {
        this.eachFocus = parcel.readByte() != 0;
        this.focus = parcel.readByte() != 0;
    }
}
