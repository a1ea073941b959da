/*
 * One-argument function that reads the current Float-to-Float function out of a Compose state on
 * each call and applies it. Later writes to the state therefore change the mapping with no new
 * wrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;

public final class FloatMapper2 extends Lambda implements Function1 {
    public final State<Function1<Float, Float>> source;

    public FloatMapper2(MutableState source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p1) {
        float p1F = ((Number) p1).floatValue();
        return (Float) source.getValue().invoke(p1F);
    }
}
