/*
 * Scales each incoming size by a fixed factor and publishes the result to a state flow, but only
 * when the width or height differs from what the flow already holds. The flow passed in must be a
 * MutableStateFlow, since it is cast to one before writing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;

public final class SizeDeltaSetter extends Lambda implements Function1 {
    public final float scale;
    public final StateFlow<SizeValue> sizeState;

    public SizeDeltaSetter(float scale, StateFlow<SizeValue> stateFlow) {
        super(1);
        this.scale = scale;
        this.sizeState = stateFlow;
    }

    @Override
    public final Object invoke(Object obj) {
        // The size arrives packed in one long; width and height are read out and scaled. For
        // example, 100 by 50 with scale 2 gives 200 by 100.
        long packedValue = ((SizeValue) obj).packedValue;
        float width = SizeValue.getWidth(packedValue) * this.scale;
        float height = SizeValue.getHeight(packedValue) * this.scale;
        MutableStateFlow<SizeValue> stateFlow = (MutableStateFlow<SizeValue>) this.sizeState;
        // Uses exact float comparison. The flow is written only if a dimension changed, so an
        // equal result publishes nothing.
        if (SizeValue.getWidth(stateFlow.getValue().packedValue) != width ||
                SizeValue.getHeight(stateFlow.getValue().packedValue) != height) {
            // Packs the two floats back into one long for the new value.
            long p = CoroutineUtils.packFloatPair(width, height);
            stateFlow.setValue(new SizeValue(p));
        }
        return Unit.INSTANCE;
    }
}
