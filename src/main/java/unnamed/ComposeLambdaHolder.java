package unnamed;

import app.runtime.CallCounter;

/**
 * Holds one Compose lambda built once at class load and shared by every caller.
 */
public final class ComposeLambdaHolder {
    public static final ComposeLambdaHolder INSTANCE = new ComposeLambdaHolder();

    /**
     * 810347753 is the key that the trace call in ComposeSingletonLambda also uses; the two must
     * stay equal.
     */
    public static final jn0 composableLambda =
            ln0.c(
                    810347753,
                    false,
                    ComposeSingletonLambda.INSTANCE
            );

    public final zg1<w7, te2, fo0, Integer, s24> getComposable() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (zg1<w7, te2, fo0, Integer, s24>) (zg1) composableLambda;
    }
}
