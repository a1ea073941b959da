/*
 * Read-only counterpart of MutableSnapshotFactory: it turns an InvalidSet into a ReadOnlySnapshot
 * with the stored observer and an id reserved under SnapshotManager.lock.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadOnlySnapshotFactory extends Lambda implements Function1 {
   public final Function1<Object, Unit> observer;

   public ReadOnlySnapshotFactory(Function1<Object, Unit> observer) {
      super(1);
      this.observer = observer;
   }

   @Override
   public final Object invoke(Object value) {
      InvalidSet invalid = (InvalidSet)value;
      int id;
      synchronized(SnapshotManager.lock) {
         // Post-increment gives the snapshot the current counter value and moves the counter on by
         // one.
         id = SnapshotManager.nextSnapshotId++;
      }

      return new ReadOnlySnapshot(id, invalid, this.observer);
   }
}
