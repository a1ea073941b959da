/*
 * Maps a PackedSize to a PackedResult by running the stored integer function on the value in the
 * upper 32 bits, then packing the result with zero as the second component.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntTransformMapper extends Lambda implements Function1<Object, Object> {

    public final Function1<Integer, Integer> transform;

    public IntTransformMapper(Function1<? super Integer, Integer> function1) {
        super(1);
        this.transform = (Function1<Integer, Integer>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue = ((PackedSize) obj).packed;
        // the upper 32 bits hold the first component
        int intValue = ((Number) transform.invoke(Integer.valueOf((int) (packedValue >> 32)))).intValue();
        // The lower half of the input is dropped, so only the transformed first component appears
        // in the result.
        return new PackedResult(PackedMath.pack(intValue, 0));
    }
}
