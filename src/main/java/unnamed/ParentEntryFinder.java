/*
 * Maps a destination to its parent graph only when the destination is that graph's start
 * destination, and to null otherwise; one shared instance is created at class load.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentEntryFinder extends Lambda implements Function1 {
    public static final ParentEntryFinder instance;

    static {
        ParentEntryFinder finder = new ParentEntryFinder();
        instance = finder;
    }

    public ParentEntryFinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Destination destination = (Destination) obj;
        Intrinsics.checkNotNullParameter(destination, "destination");
        DestinationGraph parent = destination.parent;
        int isStart = 0;
        // For example, a parent whose startDestinationId is 7 is returned for destination id 7 and
        // null for id 8; a destination with no parent also gives null.
        if (parent != null && parent.startDestinationId == destination.id) {
            isStart = 1;
        }
        if (isStart == 0) {
            parent = null;
        }
        return parent;
    }
}
