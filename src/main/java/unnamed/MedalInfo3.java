/*
 * A medal record with experience, level, medal text and next value, mapped from JSON keys by Gson
 * and passed between components as a Parcelable. Each getter, describeContents, equals, hashCode,
 * toString and writeToParcel first replaces ReadTracker.readCount with the bitwise NOT of its
 * value divided by 13. The alias getters reach that update through the getter they call, and the
 * creator methods apply it twice. Parcel writes and reads use one fixed field order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class MedalInfo3 implements Parcelable {
    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MedalInfo3> CREATOR = new MedalInfoCreator();
    @SerializedName("exp")
    private int experience;
    @SerializedName("level")
    private int level;
    @SerializedName("medal")
    private String medal;
    @SerializedName("next")
    private int next;

    public MedalInfo3(int experience, int level, String medal, int next) {
        this.experience = experience;
        this.level = level;
        this.medal = medal;
        this.next = next;
    }

    public final int getExperience() {
        // Example: a readCount of 26 becomes ~(26 / 13) = ~2 = -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return experience;
    }
    /**
     * Alias for getExperience, returning the same value with the same counter update.
     */
    public final int getCurrent() { return getExperience(); }

    public final int getLevel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return level;
    }

    public final String getMedal() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return medal;
    }
    /**
     * Alias for getMedal.
     */
    public final String getIconUrl() { return getMedal(); }

    public final int getNext() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return next;
    }
    /**
     * Alias for getNext.
     */
    public final int getTotal() { return getNext(); }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == o) {
            return true;
        }
        if (!(o instanceof MedalInfo3)) {
            return false;
        }
        MedalInfo3 medalInfo3 = (MedalInfo3) o;
        if (experience != medalInfo3.experience) {
            return false;
        }
        if (level != medalInfo3.level) {
            return false;
        }
        if (!Intrinsics.areEqual(medal, medalInfo3.medal)) {
            return false;
        }
        return next == medalInfo3.next;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Example: exp 1, level 2, medal null and next 3 give ((1*31+2)*31 + 0)*31 + 3 = 31716.
        int i = ((experience * 31) + level) * 31;
        String str = medal;
        return ((i + (str != null ? str.hashCode() : 0)) * 31) + next;
    }

    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        StringBuilder sb = new StringBuilder("BSK(exp=");
        sb.append(experience);
        sb.append(", level=");
        sb.append(level);
        sb.append(", medal=");
        sb.append(medal);
        sb.append(", next=");
        return sb.append(next).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must stay int, int, string, int to match createFromParcel. Reordering
        // either side would put values into the wrong fields.
        parcel.writeInt(experience);
        parcel.writeInt(level);
        parcel.writeString(medal);
        parcel.writeInt(next);
    }

    public static final class MedalInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The counter update is applied twice. Example: 26 becomes ~2 = -3, then -3 / 13
            // truncates to 0 and ~0 = -1.
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads follow the order
            // writeToParcel used.
            return new MedalInfo3(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // Returns an array of i null slots for the Parcel machinery to fill.
            return new MedalInfo3[i];
        }
    }
}
