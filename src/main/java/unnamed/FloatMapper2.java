package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatMapper2 extends Lambda implements Function1 {
    public final State<Function1<Float, Float>> source;

    public FloatMapper2(nk3 source) {
        super(1);
        this.source = source;
    }

    /**
     * Reads the current function from source on every call, so replacements apply at once.
     */
    @Override
    public final Object invoke(Object p1) {
        float p1F = ((Number) p1).floatValue();
        return (Float) source.getValue().invoke(p1F);
    }
}
