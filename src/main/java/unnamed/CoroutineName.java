/*
 * Defines a coroutine-context element type that is found through its shared Key. Its equality
 * treats any two CoroutineName instances as equal, and its text form is the fixed string
 * "CoroutineName(null)".
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineName
extends BaseModel {
    /**
     * Single Key instance used to look this element up in a CoroutineContext.
     */
    public static final Key Key = new Key();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and any non-CoroutineName object are unequal; every CoroutineName passes on to the
        // final true.
        if (!(other instanceof CoroutineName)) {
            return false;
        }
        ((CoroutineName)other).getClass();
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "CoroutineName(null)";
    }

    protected CoroutineName() {
        super(null);
    }

    public static final class Key
    implements CoroutineContext.Key<CoroutineName> {
    }
}
