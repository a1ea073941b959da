/*
 * Carries one DataInfo value, named data_info for Gson, across Android Parcels. The CREATOR's
 * framework entry points delegate to its own create and createArray helpers, and create runs the
 * Parcel constructor, which reads the field back with DataInfo's class loader. writeToParcel and
 * the Parcel constructor each handle exactly that one parcelable, so any added field must be
 * written and read in the same order. Every method except the constructors also rewrites
 * CallCounter.readCount.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.runtime.CallCounter;
import com.google.gson.annotations.SerializedName;

public final class ParcelableDataInfo implements Parcelable {
    public static final Parcelable.Creator<ParcelableDataInfo> CREATOR = new Parcelable.Creator<ParcelableDataInfo>() {
        public ParcelableDataInfo create(Parcel parcel) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new ParcelableDataInfo(parcel);
        }

        public ParcelableDataInfo[] createArray(int i) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new ParcelableDataInfo[i];
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableDataInfo createFromParcel(Parcel parcel) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableDataInfo[] newArray(int i) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createArray(i);
        }
    };
    @SerializedName("data_info")
    public DataInfo dataInfo;

    @Override // android.os.Parcelable
    public int describeContents() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Zero flags that the parcel holds no file descriptors.
        return 0;
    }

    public ParcelableDataInfo() {
    }

    public ParcelableDataInfo(Parcel parcel) {
        this.dataInfo = (DataInfo) parcel.readParcelable(DataInfo.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        parcel.writeParcelable(this.dataInfo, i);
    }
}
