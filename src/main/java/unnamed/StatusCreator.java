/*
 * Rebuilds a Play services Status from a parcel: it reads a bound, walks each field header before
 * it, sends each known field id to its typed reader and skips the rest, then checks the end and
 * builds the Status. Fields the parcel lacks stay 0 or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelHelper.readSize(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        // The value from readSize serves as the end position, so fields are read in whatever order
        // they were written until the parcel's position reaches it.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // the field id is kept in the low 16 bits of the header
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                statusCode = SafeParcelHelper.readIntField(parcel, readHeader);
            } else if (fieldId == 2) {
                str = SafeParcelHelper.readStringField(parcel, readHeader);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelHelper.readParcelableField(parcel, readHeader, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = SafeParcelHelper.readParcelableField(parcel, readHeader, ConnectionResult.CREATOR);
            } else if (fieldId == 1000) {
                versionCode = SafeParcelHelper.readIntField(parcel, readHeader);
            } else {
                // Unknown ids are skipped instead of failing, so a parcel carrying extra fields
                // still reads.
                SafeParcelHelper.skipUnknown(parcel, readHeader);
            }
        }
        SafeParcelHelper.finishReading(parcel, validateObjectHeader);
        return new Status(versionCode, statusCode, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
