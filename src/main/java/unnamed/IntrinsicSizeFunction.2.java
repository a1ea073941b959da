package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * Shared function that asks a source for its intrinsic size. The second argument must be a Number.
 */
public final class IntrinsicSizeFunction extends FunctionBase implements Action2 {
    public static final IntrinsicSizeFunction instance = new IntrinsicSizeFunction();

    public IntrinsicSizeFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntrinsicSizeSource source = (IntrinsicSizeSource) obj;
        int intValue = ((Number) obj2).intValue();
        // The first argument must not be null.
        NullChecks.checkParameter(source, "$this$intrinsicSize");
        return source.measureIntrinsic(intValue);
    }
}
