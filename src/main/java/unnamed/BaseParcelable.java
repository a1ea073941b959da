/*
 * Parcelable base whose final describeContents always reports 0, meaning no special objects such
 * as file descriptors.
 */
package unnamed;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
