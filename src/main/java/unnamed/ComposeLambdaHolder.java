/*
 * Holds one shared instance and a lambda built once at class load from
 * ComposeSingletonLambda.INSTANCE, which getComposable hands out as a four-argument function.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class ComposeLambdaHolder {
    public static final ComposeLambdaHolder INSTANCE = new ComposeLambdaHolder();

    /**
     * The key 810347753 is the same one that ComposeSingletonLambda.renderContent passes to ho0.Z.
     */
    public static final jn0 composableLambda =
            ln0.c(
                    810347753,
                    false,
                    ComposeSingletonLambda.INSTANCE
            );

    public final Function4<w7, te2, fo0, Integer, Unit> getComposable() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The cast goes through raw Function4, so the generic argument types are not checked at
        // run time.
        return (Function4<w7, te2, fo0, Integer, Unit>) (Function4) composableLambda;
    }
}
