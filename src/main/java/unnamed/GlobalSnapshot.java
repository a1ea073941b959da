/*
 * The root snapshot has no read observer and takes as its write observer whatever the registered
 * global write observers combine into at construction. It cannot be applied directly, and
 * notifyCommitted hands the commit to SnapshotManager.advanceGlobal. Nested read-only and mutable
 * snapshots come from wrapping a factory in SnapshotObserverWrapper and passing it to
 * SnapshotManager.takeNewSnapshot. Each factory turns an InvalidSet into a snapshot with a freshly
 * reserved id.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshot extends SnapshotBase {
   public GlobalSnapshot(int id, InvalidSet invalid) {
      super(id, invalid, null, globalWriteObserver());
   }

   // Combines the registered global write observers into one observer, or null when none are registered
   private static Function1 globalWriteObserver() {
      Function1 observer;
      // The registered observers are read while holding SnapshotManager.lock. A single observer is
      // used as is, and several are wrapped in an ObserverChain.
      synchronized(SnapshotManager.lock) {
         ArrayList observers = SnapshotManager.writeObservers;
         ArrayList list;
         if(!observers.isEmpty()) {
            list = CollectionUtils.copyOf(observers);
         } else {
            list = null;
         }

         if(list != null) {
            observer = (Function1)(list.size() == 1 ? list.get(0) : null);
            if(observer == null) {
               observer = new ObserverChain(list);
            }
         } else {
            observer = null;
         }
      }
      return observer;
   }

   @Override
   public final void dispose() {
      synchronized(SnapshotManager.lock) {
         int handle = this.pinningHandle;
         // A negative handle means pinning was already released, so a repeated dispose does
         // nothing.
         if(handle >= 0) {
            SnapshotManager.releasePinning(handle);
            this.pinningHandle = -1;
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public final void notifyRead(Snapshot snapshot) {
      // Neither notify method returns normally: if SnapshotErrors.fail() returns, throw null
      // raises a NullPointerException.
      SnapshotErrors.fail();
      throw null;
   }

   @Override
   public final void notifyWrite(Snapshot snapshot) {
      SnapshotErrors.fail();
      throw null;
   }

   @Override
   public final void notifyCommitted() {
      SnapshotManager.advanceGlobal();
   }

   @Override
   public final Snapshot takeNestedSnapshot(Function1<Object, Unit> readObserver) {
      ReadOnlySnapshotFactory factory = new ReadOnlySnapshotFactory(readObserver);
      SnapshotManager.Companion companion = SnapshotManager.Companion;
      return (Snapshot)SnapshotManager.takeNewSnapshot(new SnapshotObserverWrapper((Function1)factory));
   }

   @Override
   public final ViewState apply() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot".toString());
   }

   @Override
   public final SnapshotBase takeNestedMutableSnapshot(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
      MutableSnapshotFactory factory = new MutableSnapshotFactory(readObserver, writeObserver);
      SnapshotManager.Companion companion = SnapshotManager.Companion;
      return (SnapshotBase)SnapshotManager.takeNewSnapshot(new SnapshotObserverWrapper((Function1)factory));
   }
}
