/*
 * Runnable that switches a FlipView to a given child. When that child is not the first and both
 * the view's e and h fields are set, it sets e's alpha to 0 and posts a FlipViewAnimation after a
 * delay of l milliseconds.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import eu.davidea.flipview.FlipView;

public final class FlipViewShowTask implements Runnable {

   public final FlipView flipView;
   public final int childIndex;


   public FlipViewShowTask(FlipView flipView, int childIndex) {
      this.flipView = flipView;
      this.childIndex = childIndex;
   }

   @Override
   public final void run() {
      FlipView flipView = this.flipView;
      flipView.setDisplayedChild(this.childIndex);
      Object flipConfig = FlipView.o;
      // Index 0 skips the fade setup, so showing the first child involves no delayed animation.
      if(flipView.getDisplayedChild() > 0) {
         View view = flipView.e;
         if(view != null && flipView.h != null) {
            // new Handler() binds to the current thread's Looper, so run must execute on a thread
            // that has one, such as the main thread.
            view.setAlpha(0.0F);
            (new Handler()).postDelayed(new FlipViewAnimation(flipView), flipView.l);
         }
      }

      flipView.getDisplayedChild();
      flipView.a.getClass();
   }
}
