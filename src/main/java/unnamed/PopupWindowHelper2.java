package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public class PopupWindowHelper2 implements PopupAdapter {
  @Override
  public void updateBounds(View view, int i, int i2) {
    // Apart from this Intrinsics.f call, nothing happens here.
    Intrinsics.f(view, "composeView");
  }

  @Override
  public final void updateLayout(WindowManager windowManager, View view, WindowManager.LayoutParams layoutParams) {
    Intrinsics.f(windowManager, "windowManager");
    Intrinsics.f(view, "popupView");
    Intrinsics.f(layoutParams, "params");
    windowManager.updateViewLayout(view, layoutParams);
  }

  @Override
  public final void getVisibleFrame(View view, Rect rect) {
    Intrinsics.f(view, "composeView");
    Intrinsics.f(rect, "outRect");
    // Fills outRect with the window's visible display frame, which leaves out areas covered by
    // system bars or the soft keyboard.
    view.getWindowVisibleDisplayFrame(rect);
  }
}
