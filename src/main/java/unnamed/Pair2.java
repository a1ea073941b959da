/*
 * Immutable, serializable pair of two possibly-null values with value equality, a combined hash
 * and a "(first, second)" text form.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }

    /**
     * Equal when both are the same object, or when the other is a Pair2 whose first and second
     * match these by null-safe equality.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Pair2)) {
                return false;
            }
            Pair2 pair2 = (Pair2) obj;
            if (!Intrinsics.areEqual(this.first, pair2.first) || !Intrinsics.areEqual(this.second, pair2.second)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        A a = this.first;
        int i = 0;
        // A null component hashes as 0; for example a first hashing to 2 and a second hashing to 5
        // give 2 * 31 + 5 = 67.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(this.first);
        sb.append(", ");
        return StringBuilderHelper.appendAndClose(sb, this.second, ')');
    }
}
