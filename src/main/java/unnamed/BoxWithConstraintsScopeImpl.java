/*
 * Exposes a layout scope that carries a Density and a packed constraints value, and forwards
 * modifier placement to the shared BoxScope.INSTANCE. Equality, hashing and toString all depend on
 * exactly these two values, so two scopes built from equal density and constraints act as the same
 * key.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class BoxWithConstraintsScopeImpl implements ConstraintsProvider, ModifierApplier {
    /**
     * Constraints packed into one long, which is compared and printed only through
     * ConstraintUtils.
     */
    public final long constraints;
    public final Density density;
    public final BoxScope scope;

    public BoxWithConstraintsScopeImpl(Density density, long j) {
        this.density = density;
        this.constraints = j;
        this.scope = BoxScope.INSTANCE;
    }

    @Override
    public final long getConstraints() {
        return this.constraints;
    }

    @Override
    public final Modifier applyModifier(Modifier modifier, Alignment alignment) {
        // A null receiver modifier is rejected with an exception before anything is delegated.
        Intrinsics.checkNotNull(modifier, "<this>");
        return this.scope.applyModifier(modifier, alignment);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoxWithConstraintsScopeImpl)) {
            return false;
        }
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) o;
        return Intrinsics.areEqual(this.density, boxWithConstraintsScopeImpl.density) && ConstraintUtils.areEqual(this.constraints, boxWithConstraintsScopeImpl.constraints);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.density.hashCode();
        long j = this.constraints;
        // Folds the 64-bit constraints into 32 bits the way Long.hashCode does, then mixes the
        // result with the density hash using the usual 31 multiplier.
        return (hashCode * 31) + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + ((Object) ConstraintUtils.toDebugString(this.constraints)) + ')';
    }
}
