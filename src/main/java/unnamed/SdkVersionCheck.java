/*
 * Reports whether the device runs Android 10 (API 29) or newer.
 */
package unnamed;

import android.os.Build;

public final class SdkVersionCheck {
   public static boolean isAtLeastQ() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
   }
}
