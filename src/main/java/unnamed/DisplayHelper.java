/*
 * Wraps a Context and answers layout questions from its resources and configuration: target SDK
 * age, half the screen width, a screen size bucket, the maximum tab width, the action bar height
 * and whether tabs embed in the action bar. getActionBarHeight consults shouldEmbedTabs to decide
 * whether to cap its result, and instances come only from create.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class DisplayHelper {
  public final Context context;

  private DisplayHelper(Context context) {
    this.context = context;
  }

  public static DisplayHelper create(Context context) {
    return new DisplayHelper(context);
  }

  public boolean isLegacyTargetSdk() {
    return context.getApplicationInfo().targetSdkVersion < 14;
  }

  public int getHalfScreenWidth() {
    // Integer division rounds down, so a 1081-pixel-wide screen gives 540.
    return context.getResources().getDisplayMetrics().widthPixels / 2;
  }

  // Maps the screen size in dp to a bucket from 2 (small) to 5 (large).
  public int getScreenSizeBucket() {
    Configuration configuration = context.getResources().getConfiguration();
    int widthDp = configuration.screenWidthDp;
    int heightDp = configuration.screenHeightDp;
    // Example: width 411, height 731, smallest width 411 passes both tests and, being at least
    // 360, gives 3; width 540 fails the inner width-below-500 test and gives 4; width 800 fails
    // this outer test and gives 5.
    if (configuration.smallestScreenWidthDp <= 600 && widthDp <= 600
        && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
      if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) {
        if (widthDp >= 360) {
          return 3;
        }
        return 2;
      }
      return 4;
    }
    return 5;
  }

  public int getTabMaxWidth() {
    return context.getResources().getDimensionPixelSize(DimenIds.abc_action_bar_stacked_tab_max_width);
  }

  public int getActionBarHeight() {
    int[] attrs = StyleableIds.ActionBar;
    int defStyleAttr = AttrIds.actionBarStyle;
    TypedArray array = context.obtainStyledAttributes(null, attrs, defStyleAttr, 0);
    int result = array.getLayoutDimension(StyleableIds.ActionBar_height, 0);
    Resources resources = context.getResources();
    int height = result;
    // Non-embedded (stacked) tabs cap the styled height at the stacked maximum; embedded tabs keep
    // the styled value as is.
    if (!shouldEmbedTabs()) {
      height = Math.min(height, resources.getDimensionPixelSize(DimenIds.abc_action_bar_stacked_max_height));
    }
    // The TypedArray must be recycled once its value has been read; the result is already held in
    // height.
    array.recycle();
    return height;
  }

  public boolean shouldEmbedTabs() {
    return context.getResources().getBoolean(BoolIds.abc_action_bar_embed_tabs);
  }

  public boolean isSupported() {
    return true;
  }
}
