/*
 * Immutable two-value holder with null-tolerant equality, hashing and a readable string form.
 */
package unnamed;

public final class Pair3<F, S> {
    public final F first;
    public final S second;

    public Pair3(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        // instanceof cannot check type arguments, so pairs of any element types are compared by
        // their values alone.
        if (!(o instanceof Pair3)) {
            return false;
        }
        final Pair3 pair3 = (Pair3)o;
        return ObjectUtils.equal(pair3.first, this.first) && ObjectUtils.equal(pair3.second, this.second);
    }

    @Override
    public final int hashCode() {
        final F first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final S second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        // XOR with null counted as 0, so (a, b) and (b, a) hash alike, and two equal elements hash
        // to 0.
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
