/*
 * Parcelable request carrying a version, service id, flags and scopes, written as a SafeParcel
 * object with numbered fields; CREATOR rebuilds it from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest extends BaseParcelable {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ServiceRequestCreator();
    public final int version;
    public final int serviceId;
    public final int flags;
    @Deprecated public final Scope[] scopes;

    public ServiceRequest(int version, int serviceId, int flags, Scope[] scopes) {
        this.version = version;
        this.serviceId = serviceId;
        this.flags = flags;
        this.scopes = scopes;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header opened here is closed by finishObjectHeader using the same start position.
        // Fields are written as IDs 1 to 4, and the typed array receives the flags parameter, not
        // this.flags.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeInt(out, 2, this.serviceId);
        SafeParcelWriter.writeInt(out, 3, this.flags);
        SafeParcelWriter.writeTypedArray(out, 4, this.scopes, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
