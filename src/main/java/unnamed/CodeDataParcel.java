/*
 * Parcelable holding an int code and a ParcelPayload, written as two numbered fields inside one
 * object header, with CREATOR used to rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeDataParcel extends BaseSafeParcelable {
    public static final Parcelable.Creator<CodeDataParcel> CREATOR = new ParcelableCreator();
    public final int code;
    public final ParcelPayload data;

    public CodeDataParcel(int code, ParcelPayload data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginObjectHeader is passed to finishObjectHeader, so both
        // fields must be written between these two calls. The code goes under field id 1 and the
        // data under id 2.
        int headerPosition = ReadCallback.beginObjectHeader(dest, 20293);
        ReadCallback.writeInt(dest, 1, this.code);
        ReadCallback.writeParcelable(dest, 2, this.data, flags);
        ReadCallback.finishObjectHeader(dest, headerPosition);
    }
}
