/*
 * Holds one notification action: an optional icon, a title shortened by
 * NotificationBuilder.limitLength, and the intent fired on tap. The remaining settings are fixed
 * defaults: no remote inputs, the user interface is shown, semantic action 0, and neither
 * authentication nor a foreground service is required.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final boolean authenticationRequired;
    public boolean autoCancel;
    public final Bundle extras;
    public IconCompat iconCompat;
    @Deprecated
    public int icon;
    public final PendingIntent contentIntent;
    public final boolean showsUserInterface;
    public final int semanticAction;
    public final CharSequence title;
    public final boolean foregroundService;
    public final RemoteInputSpec[] remoteInputs;

    public NotificationAction(int iconRes, String str, PendingIntent pendingIntent) {
        // A resource id of 0 means no icon, which leaves iconCompat null and icon at 0.
        IconCompat iconCompatB = iconRes == 0
                ? null
                : IconCompat.b("", iconRes);
        Bundle bundle = new Bundle();
        this.autoCancel = true;
        IconCompat iconCompat = iconCompatB;
        this.iconCompat = iconCompat;
        if (iconCompat != null) {
            // A stored type of -1 means the type is read from the icon's mObj1 instead.
            int i = iconCompat.mType;
            // Type 2 is a resource icon, whose id is kept separately
            if ((i == -1
                    ? IconCompat.Api23Impl.getType(iconCompat.mObj1)
                    : i) == 2) {
                this.icon = iconCompat.getResId();
            }
        }
        this.title = NotificationBuilder.limitLength(str);
        this.contentIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.showsUserInterface = true;
        this.semanticAction = 0;
        this.autoCancel = true;
        this.authenticationRequired = false;
        this.foregroundService = false;
    }
}
