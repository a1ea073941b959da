package unnamed;

import android.net.Uri;

/**
 * One picked image: its file path and, when the media store knows it, its content uri (shown in preference to the
 * path).
 */
public final class Item {
    public String path;
    public Uri uri;

    public Item(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
