/*
 * Handles key events for a WebContainerView. Only a back-key press in its ACTION_DOWN phase calls
 * the owner's handleBack and is consumed; every other event, including the back key's ACTION_UP,
 * returns false and passes on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import app.widget3.WebContainerView;

import static app.common.ReadTracker.readCount;

public final class BackKeyListener
        implements View.OnKeyListener {
  public final WebContainerView owner;

  public BackKeyListener(final WebContainerView owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
    readCount = ~(readCount / 13);
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
      this.owner.handleBack();
      return true;
    }
    return false;
  }
}
