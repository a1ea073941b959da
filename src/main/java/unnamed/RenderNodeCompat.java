/*
 * Static helpers that each forward to one platform call on a View or a RenderNode; RenderNode
 * needs API level 29. noop does nothing.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderNodeCompat {

   public static void noop() {}

   /**
    * Takes the visibility first and the view second, the reverse of the order used in the call.
    */
   public static void setTransitionVisibility(int visibility, View view) {
      view.setTransitionVisibility(visibility);
   }

   public static void setClipToBounds(RenderNode node, boolean clipToBounds) {
      node.setClipToBounds(clipToBounds);
   }
}
