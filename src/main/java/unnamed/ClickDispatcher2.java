/*
 * Routes a view click to one of two static TabbedActivity handlers, passing the host and view,
 * based on the kind fixed at construction.
 */
package unnamed;

import android.view.View;

import app.home.TabbedActivity;

public final class ClickDispatcher2 implements View.OnClickListener {
  public final int kind;
  public final TabbedActivity host;

  public ClickDispatcher2(TabbedActivity host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    // Only kind 0 reaches onCloseClick; any other value, such as 1 or -1, reaches onWebClick.
    if (kind == 0) {
      TabbedActivity.onCloseClick(host, v);
    } else {
      TabbedActivity.onWebClick(host, v);
    }
  }
}
