/*
 * Static helpers that forward an Icon to a big-picture notification style and a Bundle to a
 * ContentInfo builder, adding no checks.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ApiHelper2 {
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
