/*
 * Registers the given MIME type array on a view for received content, with no listener attached.
 */
package unnamed;

import android.view.View;

public final class ContentReceiverHelper {
    public ContentReceiverHelper() {
    }

    public static void setMimeTypes(View view, String[] strArr) {
        view.setOnReceiveContentListener(strArr, null);
    }
}
