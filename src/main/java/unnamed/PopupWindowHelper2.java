/*
 * Forwards popup window operations to the platform: relaying out the popup view with new window
 * parameters and reading the visible display frame of the window behind a view. Each method first
 * rejects null arguments with Kotlin's parameter checks.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import kotlin.jvm.internal.Intrinsics;

public class PopupWindowHelper2 implements PopupAdapter {
  @Override
  public void updateBounds(View view, int i, int i2) {
    // Apart from this Intrinsics.checkNotNullParameter call, nothing happens here.
    Intrinsics.checkNotNullParameter(view, "composeView");
  }

  @Override
  public final void updateLayout(WindowManager windowManager, View view, WindowManager.LayoutParams layoutParams) {
    Intrinsics.checkNotNullParameter(windowManager, "windowManager");
    Intrinsics.checkNotNullParameter(view, "popupView");
    Intrinsics.checkNotNullParameter(layoutParams, "params");
    // WindowManager.updateViewLayout applies the new parameters to a view already added to that
    // window manager; it throws IllegalArgumentException for a view that is not attached.
    windowManager.updateViewLayout(view, layoutParams);
  }

  @Override
  public final void getVisibleFrame(View view, Rect rect) {
    Intrinsics.checkNotNullParameter(view, "composeView");
    Intrinsics.checkNotNullParameter(rect, "outRect");
    // The visible frame is written into the caller's Rect rather than returned.
    view.getWindowVisibleDisplayFrame(rect);
  }
}
