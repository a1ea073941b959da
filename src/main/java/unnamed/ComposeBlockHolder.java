/*
 * Holds one function that receives a TickListener. The constructor rejects null, so block can be
 * invoked later without a null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeBlockHolder {

    public final Function1<? super TickListener, Unit> block;

    public ComposeBlockHolder(Function1<? super TickListener, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.block = block;
    }
}
