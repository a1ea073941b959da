/*
 * Parcelable result carrying a code, flags and an extras Bundle, written as numbered fields inside
 * one header block and rebuilt through CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<ResultParcelable> CREATOR = new ResultParcelableCreator();
    public final Bundle extras;
    public final int flags;
    public final int code;

    public ResultParcelable(int code, int flags, Bundle extras) {
        this.code = code;
        this.flags = flags;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // finishHeader needs the position returned here to close the block. The numbers 1 to 3 tag
        // code, flags and extras, and a reader must use the same numbers.
        int headerPosition = ReadCallback.beginHeader(parcel, 20293);
        ReadCallback.writeInt(parcel, 1, code);
        ReadCallback.writeInt(parcel, 2, flags);
        ReadCallback.writeBundle(parcel, 3, extras);
        ReadCallback.finishHeader(parcel, headerPosition);
    }
}
