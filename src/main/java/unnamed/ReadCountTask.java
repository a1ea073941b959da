/*
 * Click handler that rewrites ReadTracker.readCount and then calls PackedMath.select(2).
 */
package unnamed;

import app.common.ReadTracker;

public final class ReadCountTask implements SelectionSheet.ItemClickListener {
   @Override
   public final void onClick() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      PackedMath.select(2);
   }
}
