/*
 * Function that turns an InvalidSet into a mutable SnapshotBase carrying the stored read and write
 * observers. GlobalSnapshot.takeNestedMutableSnapshot hands it to SnapshotManager.takeNewSnapshot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MutableSnapshotFactory extends Lambda implements Function1 {
   public final Function1<Object, Unit> readObserver;
   public final Function1<Object, Unit> writeObserver;

   public MutableSnapshotFactory(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
      super(1);
      this.readObserver = readObserver;
      this.writeObserver = writeObserver;
   }

   @Override
   public final Object invoke(Object value) {
      InvalidSet invalid = (InvalidSet)value;
      int id;
      synchronized(SnapshotManager.lock) {
         // Ids are taken under the lock with post-increment, so a counter at 7 gives this snapshot
         // 7 and leaves 8.
         id = SnapshotManager.nextSnapshotId++;
      }

      return new SnapshotBase(id, invalid, this.readObserver, this.writeObserver);
   }
}
