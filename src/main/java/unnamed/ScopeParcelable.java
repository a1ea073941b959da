/*
 * Parcelable value carrying a version code, two ints and a Scope array, written to a Parcel as
 * numbered fields inside an object header; CREATOR supplies the creator instance Android uses to
 * rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelable
        extends SafeParcelableBase
{
    public static final Parcelable.Creator<ScopeParcelable> CREATOR = new ScopeParcelableCreator();

    public final int versionCode;

    public final int priority;

    public final int options;

    @Deprecated
    public final Scope[] scopes;

    public ScopeParcelable(int versionCode,
                           int priority,
                           int options,
                           Scope[] scopes)
    {
        this.versionCode = versionCode;
        this.priority = priority;
        this.options = options;
        this.scopes = scopes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The header opened here must be closed by finishObjectHeader after every field is
        // written, with the returned position passed back.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.priority);
        ParcelWriter.writeInt(parcel, 3, this.options);
        // The flags argument is passed through, so each Scope is written with the same parcel
        // flags.
        ParcelWriter.writeTypedArray(parcel, 4, this.scopes, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
