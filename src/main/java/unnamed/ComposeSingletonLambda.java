package unnamed;

import app.runtime.CallCounter;

/**
 * Lambda of four arguments; D unpacks them and returns the unit value s24.a.
 */
public final class ComposeSingletonLambda extends vz1
        implements zg1 {

    public static final ComposeSingletonLambda INSTANCE = new ComposeSingletonLambda();

    public ComposeSingletonLambda() {
        super(4);
    }

    @Override
    public Object D(Object scope, Object navBackStackEntry, Object composer, Object dirty) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        renderContent(
                (w7) scope,
                (te2) navBackStackEntry,
                (fo0) composer,
                ((Number) dirty).intValue()
        );

        return s24.a;
    }

    public final void renderContent(
            w7 scope,
            te2 navBackStackEntry,
            fo0 composer,
            int dirty
    ) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // Trace markers are written only while tracing is on, and each start is paired with the
        // end after the content.
        if (ho0.O()) {
            ho0.Z(
                    810347753,
                    dirty,
                    -1,
                    "bex.ComposableSingletons$GTKt.lambda-1.<anonymous> (GT.kt:100)"
            );
        }

        // Draws GiftTabView with default arguments; the last 1 marks the first parameter as left
        // at its default.
        GiftTabKt.GiftTabView(null, composer, 0, 1);

        if (ho0.O()) {
            ho0.Y();
        }
    }
}
