/*
 * Static one-line wrappers that forward to platform setters on a big-picture notification style, a
 * ContentInfo builder and a View.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;

public final class NotificationViewHelper {

    public static void setBigPictureDescription(Notification.BigPictureStyle style, CharSequence charSequence) {
        style.setContentDescription(charSequence);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    /**
     * Passing null removes any render effect already set on the view.
     */
    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
