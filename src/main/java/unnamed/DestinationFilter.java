/*
 * Predicate over destinations that returns true only when the destination's id has no entry in the
 * navigation state's entriesById map, so destinations already registered there are filtered out; a
 * null destination throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DestinationFilter extends Lambda implements Function1 {
    public final NavigationState store;

    public DestinationFilter(NavigationState store) {
        super(1);
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        Destination destination = (Destination) obj;
        Intrinsics.checkNotNullParameter(destination, "destination");
        return !this.store.entriesById.containsKey(destination.id);
    }
}
