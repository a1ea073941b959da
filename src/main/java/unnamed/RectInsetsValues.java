/*
 * An InsetsProvider that takes its four edges from an InsetsValues rectangle held in a
 * MutableValue under a name key. Each calculate method returns the matching field of the current
 * rectangle as stored; density and layout direction are only checked for null. Every read goes
 * through getRect, so a changed rectangle is seen by the next call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class RectInsetsValues implements InsetsProvider {
    public final MutableValue rect;

    public final String key;

    public RectInsetsValues(InsetsValues insetsValues, String str) {
        this.key = str;
        // The initial rectangle is wrapped by Delegation.mutableState, and all later reads unwrap
        // it through getRect.
        this.rect = Delegation.mutableState(insetsValues);
    }

    public final InsetsValues getRect() {
        return (InsetsValues) this.rect.getValue();
    }

    @Override
    public final int calculateTop(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getRect().top;
    }

    @Override
    public final int calculateRight(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        // Right is not swapped with left for right-to-left layouts; the stored sides are returned
        // as they are.
        return getRect().right;
    }

    @Override
    public final int calculateBottom(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return getRect().bottom;
    }

    @Override
    public final int calculateLeft(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return getRect().left;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RectInsetsValues)) {
            return false;
        }
        // Equality compares the keys and the current rectangles; hashCode uses the key.
        return Intrinsics.areEqual(this.key, ((RectInsetsValues) obj).key)
                && Intrinsics.areEqual(getRect(), ((RectInsetsValues) obj).getRect());
    }

    @Override
    public final int hashCode() {
        // Hashing only the key keeps the hash stable when the rectangle changes, and objects that
        // are equal by key and rectangle still share it.
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        // Output has the form key(left=…, top=…, right=…, bottom=…); the helper appends the bottom
        // value and the closing ')'.
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(this.key).append("(left=").append(getRect().left)
                .append(", top=").append(getRect().top).append(", right=").append(getRect().right)
                .append(", bottom="), getRect().bottom, ')');
    }
}
