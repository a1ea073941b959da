/*
 * Holds one region entry. Gson fills it by the serialized names, and it can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same five strings in the same order: countryCode, country, region, icon, name. isSelect is not
 * written to the parcel, so a copy rebuilt from a Parcel always has isSelect false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ResultData implements Parcelable {
    /**
     * The platform uses CREATOR to rebuild instances from a Parcel. newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Parcelable.Creator<ResultData> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ResultData(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ResultData[size];
        }
    };

    @SerializedName("icon")
    private String icon;

    @SerializedName("isSelect")
    public boolean isSelect;

    @SerializedName("cc")
    private String countryCode;

    @SerializedName("region")
    private String region;

    @SerializedName("name")
    private String name;

    @SerializedName("country")
    private String country;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later field would get the wrong value.
     */
    public ResultData(Parcel parcel) {
        this.countryCode = parcel.readString();
        this.country = parcel.readString();
        this.region = parcel.readString();
        this.icon = parcel.readString();
        this.name = parcel.readString();
    }

    /**
     * Leaves all strings null and isSelect false. Gson can create the object through this
     * constructor and then set the annotated fields from JSON.
     */
    public ResultData() {
    }

    public final String getCountryCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.countryCode;
    }

    public final String getIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.icon;
    }

    public final String getName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.name;
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.country);
        parcel.writeString(this.region);
        parcel.writeString(this.icon);
        parcel.writeString(this.name);
    }
}
