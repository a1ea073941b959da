/*
 * A Parcelable holder for one int, the join VIP type, filled by Gson from the JSON key
 * join_vip_type or rebuilt from a Parcel. writeToParcel writes that single int and Creator.create
 * reads it back, so the two must keep the same order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.runtime.CallCounter;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class JoinVipInfo implements Parcelable {
    /**
     * Android finds this field by the name CREATOR when it unparcels a JoinVipInfo.
     */
    public static final Parcelable.Creator<JoinVipInfo> CREATOR = new Creator();
    /**
     * The class has no setter; the value comes only from JSON or from Creator.create.
     */
    @SerializedName("join_vip_type")
    private int joinVipType;

    public final int getJoinVipType() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return joinVipType;
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return 0;
    }

    /**
     * A null Parcel throws from the Kotlin null check before anything is written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(joinVipType);
    }

    public static final class Creator implements Parcelable.Creator<JoinVipInfo> {
        /**
         * Reads the one int written by writeToParcel into a new object; a null parcel throws.
         */
        public final JoinVipInfo create(Parcel parcel) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value is read into joinVipType of the rebuilt object.
            JoinVipInfo info = new JoinVipInfo();
            info.joinVipType = parcel.readInt();
            return info;
        }

        /**
         * Returns an array of nulls of the given size for Parcel array reads.
         */
        public final JoinVipInfo[] createArray(int size) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new JoinVipInfo[size];
        }

        /**
         * createFromParcel and newArray pass straight to create and createArray.
         */
        @Override
        public JoinVipInfo createFromParcel(Parcel parcel) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create(parcel);
        }

        @Override
        public JoinVipInfo[] newArray(int size) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createArray(size);
        }
    }
}
