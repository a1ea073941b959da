/*
 * A parcelable holding a bundle, an item array, an int version and a session token. writeToParcel
 * writes these as fields 1 to 4 inside a header, and CREATOR (a ResultCreator2) builds instances
 * back from a parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new ResultCreator2();
    public Bundle extras;
    public int version;
    public ParcelItem[] parcelables;
    public SessionInfo sessionToken;

    public SavedState() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Every field is written between beginHeader and finishHeader, and finishHeader takes back
        // the position that beginHeader returned.
        int headerPosition = ReadCallback.beginHeader(parcel, 20293);
        ReadCallback.writeBundle(parcel, 1, this.extras);
        ReadCallback.writeArray(parcel, 2, this.parcelables, i);
        ReadCallback.writeInt(parcel, 3, this.version);
        ReadCallback.writeParcelable(parcel, 4, this.sessionToken, i);
        ReadCallback.finishHeader(parcel, headerPosition);
    }

    public SavedState(Bundle bundle, ParcelItem[] items, int i, SessionInfo sessionInfo) {
        this.extras = bundle;
        this.parcelables = items;
        this.version = i;
        this.sessionToken = sessionInfo;
    }
}
