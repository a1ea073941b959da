/*
 * Holds a country entry read through Gson serialized names: an id, a name, an icon and an int flag
 * stored under "default". It offers accessors, value equality and hashing, and a copy. Every
 * method except the constructors first updates the shared ReadTracker.readCount counter.
 */
package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CountryInfo implements Serializable {
    @SerializedName("country_id")
    private final String countryId;
    @SerializedName("name")
    private final String name;
    @SerializedName("icon")
    private final String icon;
    /**
     * Kept as an int rather than a boolean; it is compared in equals and added as-is to the hash.
     */
    @SerializedName("default")
    private final int isDefault;

    public  CountryInfo() {
        // The int flag comes first in the full constructor's argument order, so this call gives 0
        // and three null strings.
        this(0, null, null, null);
    }

    public final String getCountryId() {
        // Each accessor replaces the counter with the bitwise NOT of its value divided by 13. For
        // example, 26 becomes ~2 = -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.countryId;
    }

    public final String getIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.icon;
    }

    public final String getName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.name;
    }

    public final boolean equals(Object object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == object) {
            return true;
        }
        if (!(object instanceof CountryInfo)) {
            return false;
        }
        CountryInfo uu2 = (CountryInfo) object;
        if (!Intrinsics.areEqual(this.countryId, uu2.countryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, uu2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, uu2.icon)) {
            return false;
        }
        if (this.isDefault != uu2.isDefault) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the usual multiply-by-31 chain over the three strings and then the int, with a null
        // string counted as 0.
        return (((((this.countryId == null ? 0 : this.countryId.hashCode()) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.icon == null ? 0 : this.icon.hashCode())) * 31) + this.isDefault;
    }

    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The flag is appended with no label in front of it.
        return new StringBuilder("UU(countryId=").append(this.countryId).append(", name=").append(this.name).append(", icon=").append(this.icon)
                .append("").append(this.isDefault).append(')').toString();
    }

    public  CountryInfo(int i2, String countryId, String name, String icon) {
        this.countryId = countryId;
        this.name = name;
        this.icon = icon;
        this.isDefault = i2;
    }
    
    public final CountryInfo copy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new CountryInfo(this.isDefault, this.countryId, this.name, this.icon);
    }
}
