/*
 * Static wrappers over two platform calls: reading this app's recorded process exit reasons and
 * hiding the soft keyboard through a window insets controller.
 */
package unnamed;

import android.app.ActivityManager;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.List;

public final class ActivityManagerHelper {

   public static List getExitReasons(ActivityManager activitymanager) {
      // A null package, pid 0 and maxNum 0 ask for every recorded exit of the calling app's own
      // package.
      return activitymanager.getHistoricalProcessExitReasons(null, 0, 0);
   }

   public static void hideIme(WindowInsetsController windowinsetscontroller) {
      windowinsetscontroller.hide(WindowInsets.Type.ime());
   }
}
