/*
 * A singleton scope that appends a WeightElement to a modifier chain; the weight is fixed at 1, so
 * the positive-weight check always passes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WeightModifier implements WeightScope {
    public static final WeightModifier INSTANCE = new WeightModifier();

    public final ModifierChain applyWeight(ModifierChain modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        if (!(1F > 0.0F)) {
            throw new IllegalArgumentException(("invalid weight " + 1F + "; must be greater than zero").toString());
        }
        DebugInspector.Info noInspectorInfo = DebugInspector.NONE;
        return modifier.then(new WeightElement());
    }
}
