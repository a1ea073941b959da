/*
 * Selection value with no stored fields. equals returns true for any other TextSelection, because
 * both of its field comparisons compare null with null. toString always returns the same text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelection {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSelection)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null)) {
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
        return "Selection(start=null, end=null, handlesCrossed=false)";
    }
}
