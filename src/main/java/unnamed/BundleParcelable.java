/*
 * Holds a status code, a result code and an extras Bundle, and writes them to a parcel as tagged
 * fields 1, 2 and 3 between an object header and its finish call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends BaseParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();
    public final Bundle extras;
    public final int resultCode;
    public final int statusCode;

    public BundleParcelable(int statusCode, int resultCode, Bundle bundle) {
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.extras = bundle;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is handed to finishObjectHeader after the last field, so
        // every field write must sit between these two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        SafeParcelWriter.writeInt(parcel, 2, getResultCode());
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
