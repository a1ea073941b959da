/*
 * Gson-mapped, Parcelable description of a gift: id, price, name, charm, button icon and
 * small-icon list, with value equality over all six fields. writeToParcel and
 * GiftInfoCreator.createFromParcel must keep the same field order, gid, price, name, charm,
 * buttonIcon, smallIcons, because Parcel reads are positional. The constructor requires a non-null
 * name. buttonIcon and smallIcons may be null and are handled null-safely in equals, hashCode and
 * parceling.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.bottle.StringUtils;
import app.common.ReadCounterHolder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RoomGiftInfo implements Parcelable {
    /**
     * Android finds the parcel creator through this static CREATOR field.
     */
    public static final Parcelable.Creator<RoomGiftInfo> CREATOR = new GiftInfoCreator();

    @SerializedName("buttonIcon")
    private final String buttonIcon;

    @SerializedName("charm")
    private final int charm;

    @SerializedName("gid")
    private final int gid;

    @SerializedName("name")
    private final String name;

    @SerializedName("price")
    private final int price;

    @SerializedName("smallIcons")
    private final List<String> smallIcons;

    public static final class GiftInfoCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            ReadCounterHolder.readCount = ~((ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13)) / 13);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in the exact order writeToParcel writes them. A null name from
            // the parcel fails the constructor check, and a list written as null comes back null.
            return new RoomGiftInfo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            ReadCounterHolder.readCount = ~((ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13)) / 13);
            // Returns an array of the given length filled with nulls.
            return new RoomGiftInfo[i];
        }
    }

    /**
     * smallIcons is stored as given, with no copy made.
     */
    public RoomGiftInfo(int gid, int price, String name, int charm, String buttonIcon, ArrayList smallIcons) {
        // Only name is checked; the two other references may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.gid = gid;
        this.price = price;
        this.name = name;
        this.charm = charm;
        this.buttonIcon = buttonIcon;
        this.smallIcons = smallIcons;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomGiftInfo)) {
            return false;
        }
        RoomGiftInfo roomGiftInfo = (RoomGiftInfo) obj;
        // The int fields are compared directly, and the references are compared with null-safe
        // equality.
        if (this.gid != roomGiftInfo.gid) {
            return false;
        }
        if (this.price != roomGiftInfo.price) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, roomGiftInfo.name)) {
            return false;
        }
        if (this.charm != roomGiftInfo.charm) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonIcon, roomGiftInfo.buttonIcon)) {
            return false;
        }
        return Intrinsics.areEqual(this.smallIcons, roomGiftInfo.smallIcons);
    }

    public final String getButtonIcon() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.buttonIcon;
    }

    public final int getGid() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.gid;
    }

    public final int getPrice() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.price;
    }

    public final List<String> getSmallIcons() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.smallIcons;
    }

    @Override
    public final int hashCode() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        int combineHash = (StringUtils.combineHash(this.name, ((this.gid * 31) + this.price) * 31, 31) + this.charm) * 31;
        String str = this.buttonIcon;
        // A null buttonIcon or smallIcons contributes 0, matching the null-safe checks in equals.
        int hashCode = (combineHash + (str == null ? 0 : str.hashCode())) * 31;
        List<String> list = this.smallIcons;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        StringBuilder sb = new StringBuilder("BSO(gid=");
        sb.append(this.gid);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", charm=");
        sb.append(this.charm);
        sb.append(", buttonIcon=");
        sb.append(this.buttonIcon);
        sb.append(", smallIcons=");
        sb.append(this.smallIcons);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order must match the reads in GiftInfoCreator.createFromParcel.
        out.writeInt(this.gid);
        out.writeInt(this.price);
        out.writeString(this.name);
        out.writeInt(this.charm);
        out.writeString(this.buttonIcon);
        // A null list is written so that createStringArrayList reads it back as null.
        out.writeStringList(this.smallIcons);
    }
}
