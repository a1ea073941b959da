/*
 * Pair key with null-tolerant, field-by-field equality and a hash that matches it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A key made of a left and a right key.
 */
public final class JoinedKey {

    public final Object left;
    public final Object right;

    /**
     * The left side is accepted only as an Integer but is stored as Object.
     */
    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JoinedKey)) return false;
        JoinedKey other2 = (JoinedKey) other;
        Object left = other2.left;
        if (!Intrinsics.areEqual(this.left, left)) return false;
        if (!Intrinsics.areEqual(right, other2.right)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Enums hash by ordinal, which unlike the identity-based Enum.hashCode stays the same
        // across runs, and null counts as 0; the result is 31 * left + right, e.g. left 2 and
        // right null give 62.
        int hash2 = left instanceof Enum ? ((Enum) left).ordinal() : left != null ? left.hashCode() : 0;
        return (right instanceof Enum ? ((Enum) right).ordinal() : right != null ? right.hashCode() : 0) + hash2 * 31;
    }

    @Override
    public final String toString() {
        StringBuilder appendable = new StringBuilder("JoinedKey(left=").append(left).append(", right=");
        return StringHelpers.appendWithSuffix(appendable, right, ')');
    }
}
