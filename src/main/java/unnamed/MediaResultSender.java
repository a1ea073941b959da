/*
 * Turns raw Parcel data into MediaBrowser media items and delivers them through a
 * MediaBrowserService result. A single Parcel yields one item, a List of Parcels yields a list,
 * and any other value, including null, sends a null result. Each parcel is rewound before reading
 * and recycled after, so callers must not reuse it.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public final class MediaResultSender<T> {

    public final MediaBrowserService.Result result;

    public MediaResultSender(MediaBrowserService.Result result){
        this.result = result;
    }

    public final void sendResult(T data) {
        if (!(data instanceof List)) {
            if (data instanceof Parcel) {
                Parcel parcel = (Parcel) data;
                // Rewinding to position 0 is needed because a parcel that was just written sits at
                // its end, and reading from there would fail to produce the item.
                parcel.setDataPosition(0);
                result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                return;
            }
            result.sendResult(null);
            return;
        }
        // The cast is unchecked, so an element that is not a Parcel raises ClassCastException
        // inside the loop.
        List<Parcel> parcelableList = (List<Parcel>) data;
        ArrayList<MediaBrowser.MediaItem> finalList = null;
        if (parcelableList != null) {
            finalList = new ArrayList<MediaBrowser.MediaItem>();
            for (Parcel parcelable : parcelableList) {
                parcelable.setDataPosition(0);
                finalList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcelable));
                parcelable.recycle();
            }
        }
        result.sendResult(finalList);
    }
}
