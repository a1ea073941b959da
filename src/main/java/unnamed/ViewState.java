/*
 * Screen state that is either a Snapshot or the shared Empty instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewState {

    public static final class Snapshot extends ViewState {
        /**
         * The snapshot is only null-checked, not stored.
         */
        public Snapshot(ScreenSnapshot snapshot) {
            super();
            Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        }
    }

    public static final class Empty extends ViewState {
        public static final Empty INSTANCE = new Empty();
    }
}
