/*
 * An immutable value that holds five corner shapes, from extra-small to extra-large, with value
 * equality, hashing and a readable string. The no-argument constructor passes mask 31, so all five
 * shapes come from DefaultShapes. The five-argument form keeps a passed shape whenever its bit is
 * clear.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeSet {
    public final CornerShape extraSmall;
    public final CornerShape small;
    public final CornerShape medium;
    public final CornerShape large;
    public final CornerShape extraLarge;

    public ShapeSet() {
        this(null, null, null, null, 31);
    }

    // Each set bit of i replaces the matching shape with its default.
    public ShapeSet(RoundedShape extraSmall, RoundedShape small, RoundedShape medium, RoundedShape large, int i) {
        if ((i & 1) != 0) {
            extraSmall = DefaultShapes.extraSmall;
        }
        if ((i & 2) != 0) {
            small = DefaultShapes.small;
        }
        if ((i & 4) != 0) {
            medium = DefaultShapes.medium;
        }
        if ((i & 8) != 0) {
            large = DefaultShapes.large;
        }
        RoundedShape extraLarge;
        if ((i & 16) != 0) {
            extraLarge = DefaultShapes.extraLarge;
        } else {
            extraLarge = null;
        }
        // These checks run after the defaults are filled in. A null argument passes when its bit
        // is set, because it has been replaced, and is rejected when its bit is clear. For
        // example, mask 2 with small null gets the default, while mask 0 with small null throws.
        Intrinsics.checkNotNullParameter(extraSmall, "extraSmall");
        Intrinsics.checkNotNullParameter(small, "small");
        Intrinsics.checkNotNullParameter(medium, "medium");
        Intrinsics.checkNotNullParameter(large, "large");
        Intrinsics.checkNotNullParameter(extraLarge, "extraLarge");
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares field by field with the null-tolerant areEqual, stopping at the first
        // difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShapeSet)) {
            return false;
        }
        ShapeSet shapeSet = (ShapeSet) obj;
        if (!Intrinsics.areEqual(this.extraSmall, shapeSet.extraSmall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.small, shapeSet.small)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medium, shapeSet.medium)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.large, shapeSet.large)) {
            return false;
        }
        return Intrinsics.areEqual(this.extraLarge, shapeSet.extraLarge);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with multiplier 31, giving (((a*31+b)*31+c)*31+d)*31+e for
        // the hashes a to e of extraSmall through extraLarge. It calls hashCode directly, relying
        // on the constructor's non-null checks.
        return this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ')';
    }
}
