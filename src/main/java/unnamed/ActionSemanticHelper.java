/*
 * Sets a notification action builder's semantic action to the given value.
 */
package unnamed;

import android.app.Notification;

public final class ActionSemanticHelper {
    public static void applySemanticAction(Notification.Action.Builder builder, int i) {
        builder.setSemanticAction(i);
    }
}
