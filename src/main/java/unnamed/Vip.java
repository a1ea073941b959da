/*
 * Gson-mapped, Parcelable record of a background image, icon, user level and VIP name. equals
 * compares all four fields null-safely, and hashCode combines the same four fields, so equal
 * objects hash alike. writeToParcel writes string, string, int, string, and Creator reads them
 * back in the same order. Every method also steps ReadTracker.readCount.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Vip implements Parcelable {
    /**
     * Android finds this static CREATOR field by name to rebuild Vip objects from a Parcel.
     */
    public static final Parcelable.Creator<Vip> CREATOR = new Creator();
    @SerializedName("bgImg")
    private String backgroundImage;
    @SerializedName("icon")
    private String icon;
    @SerializedName("userLevel")
    private int userLevel;
    @SerializedName("vipName")
    private String vipName;

    /**
     * The constructor takes userLevel first, unlike the field and parcel order, so callers must
     * pass arguments in this order.
     */
    public Vip(int userLevel, String backgroundImage, String icon, String vipName) {
        this.backgroundImage = backgroundImage;
        this.icon = icon;
        this.userLevel = userLevel;
        this.vipName = vipName;
    }

    public final String getBackgroundImage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.backgroundImage;
    }

    public final String getVipName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.vipName;
    }

    @Override
    public int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == other) {
            return true;
        } else if (!(other instanceof Vip)) {
            return false;
        } else {
            Vip vip = (Vip) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
            if (!Intrinsics.areEqual(this.backgroundImage, vip.backgroundImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, vip.icon)) {
                return false;
            } else if (this.userLevel != vip.userLevel) {
                return false;
            } else {
                return Intrinsics.areEqual(this.vipName, vip.vipName);
            }
        }
    }

    @Override
    public int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String value = this.backgroundImage;
        int vipNameHash = 0;
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }

        String icon = this.icon;
        int iconHash = icon == null ? 0 : icon.hashCode();
        int userLevel = this.userLevel;
        value = this.vipName;
        if (value != null) {
            vipNameHash = value.hashCode();
        }

        // A null string counts as 0. For example, with every string null and userLevel 5:
        // ((0*31+0)*31+5)*31+0 = 155.
        return ((result * 31 + iconHash) * 31 + userLevel) * 31 + vipNameHash;
    }

    @Override
    public String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        StringBuilder builder = (new StringBuilder()).append("");
        builder.append(this.backgroundImage);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", userLevel=");
        builder.append(this.userLevel);
        builder.append(", vipName=");
        // A null field is appended as the text null.
        builder.append(this.vipName);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order is the format; createFromParcel must read string, string, int, string
        // in the same sequence.
        out.writeString(this.backgroundImage);
        out.writeString(this.icon);
        out.writeInt(this.userLevel);
        out.writeString(this.vipName);
    }

    public static final class Creator implements Parcelable.Creator<Vip> {
        @Override
        public Vip createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String backgroundImage = parcel.readString();
            String icon = parcel.readString();
            int userLevel = parcel.readInt();
            String vipName = parcel.readString();
            // Values read in parcel order are passed with userLevel moved to the front to match
            // the constructor.
            return new Vip(userLevel, backgroundImage, icon, vipName);
        }

        @Override
        public Vip[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // Returns an array of size null slots for the Parcel framework to fill.
            return new Vip[size];
        }
    }
}
