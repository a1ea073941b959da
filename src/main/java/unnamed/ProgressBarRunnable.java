/*
 * Runnable holding a ContentLoadingProgressBar; when run, it passes the bar to the static method a
 * or b, chosen by type.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
  
  // selects which progress bar action run() performs
  public final int type;
  public final ContentLoadingProgressBar progressBar;
  
  public ProgressBarRunnable(
    ContentLoadingProgressBar progressBar, int type) {
    this.type = type;
    this.progressBar = progressBar;
  }
  
  @Override
  public final void run() {
    switch (type) {
      // Only 0 selects a; every other value, negatives included, selects b.
      case 0: {
        ContentLoadingProgressBar.a(progressBar);
        return;
      }
      
      default: {
        ContentLoadingProgressBar.b(progressBar);
      }
    }
  }
}
