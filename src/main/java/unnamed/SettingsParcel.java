/*
 * Holds five immutable settings values and writes them to a Parcel in safe-parcel form, with
 * CREATOR used to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();
    public final int level;
    public final boolean visible;
    public final boolean locked;
    public final int minCount;
    public final int maxCount;

    /**
     * The argument order (level, minCount, maxCount, visible, locked) differs from the order in
     * which the fields are written.
     */
    public SettingsParcel(int level, int minCount, int maxCount, boolean visible, boolean locked) {
        this.level = level;
        this.visible = visible;
        this.locked = locked;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header value has to be handed back to Q after the last field so that the
        // block is closed.
        int header = SafeParcelWriter.P(parcel, 20293);
        // Each field is written under its own id, 1 to 5 in order; changing an id or a type alters
        // the layout that CREATOR's reader gets.
        SafeParcelWriter.I(parcel, 1, this.level);
        SafeParcelWriter.F(parcel, 2, this.visible);
        SafeParcelWriter.F(parcel, 3, this.locked);
        SafeParcelWriter.I(parcel, 4, this.minCount);
        SafeParcelWriter.I(parcel, 5, this.maxCount);
        SafeParcelWriter.Q(parcel, header);
    }
}
