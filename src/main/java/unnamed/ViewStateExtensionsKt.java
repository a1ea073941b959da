/*
 * Static extension that reports the flagSet value of an owner's view state, rejecting a null
 * owner.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateExtensionsKt {
    public static final boolean isFlagSet(ViewStateOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return owner.getViewState().flagSet;
    }
}
