/*
 * Turns a four-argument function call into a call to renderContent: invoke casts each argument to
 * its concrete type and unboxes the last to an int. renderContent then shows GiftTabView between
 * an ho0.Z and ho0.Y pair that runs only when ho0.O() returns true.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

/**
 * Lambda of four arguments; invoke unpacks them and returns the unit value Unit.INSTANCE.
 */
public final class ComposeSingletonLambda extends vz1
        implements Function4 {

    public static final ComposeSingletonLambda INSTANCE = new ComposeSingletonLambda();

    public ComposeSingletonLambda() {
        // Passes 4, matching the number of arguments invoke takes.
        super(4);
    }

    @Override
    public Object invoke(Object scope, Object navBackStackEntry, Object composer, Object dirty) {
        // Each call rewrites the shared counter, so 26 becomes ~(26 / 13) = ~2 = -3.
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // A wrong argument type throws ClassCastException here, and a null fourth argument throws
        // NullPointerException when it is unboxed.
        renderContent(
                (w7) scope,
                (te2) navBackStackEntry,
                (fo0) composer,
                ((Number) dirty).intValue()
        );

        return Unit.INSTANCE;
    }

    public final void renderContent(
            w7 scope,
            te2 navBackStackEntry,
            fo0 composer,
            int dirty
    ) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        if (ho0.O()) {
            ho0.Z(
                    810347753,
                    dirty,
                    -1,
                    "bex.ComposableSingletons$GTKt.lambda-1.<anonymous> (GT.kt:100)"
            );
        }

        GiftTabKt.GiftTabView(null, composer, 0, 1);

        // ho0.O() is asked again rather than reusing the first answer, so ho0.Y runs only if it is
        // still true after the content is drawn.
        if (ho0.O()) {
            ho0.Y();
        }
    }
}
