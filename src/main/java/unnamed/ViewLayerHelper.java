/*
 * Sets a view's layer type. API 28 uses the superclass e0, and other levels call q4.g until it
 * throws NoSuchMethodError; after that the static flag turns that call off for all instances.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewLayerHelper extends yv5 {
  public static boolean layerTypeSupported = true;

  @Override
  @SuppressLint("NewApi")
  public void e0(int layerType, View view) {
    if (Build.VERSION.SDK_INT == 28) {
      super.e0(layerType, view);
    } else if (layerTypeSupported) {
      try {
        q4.g(layerType, view);
      } catch (NoSuchMethodError e) {
        layerTypeSupported = false;
      }
    }
  }
}
