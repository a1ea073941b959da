/*
 * Composable body that RouteActivity's root content hands to AppTheme: it skips when Compose
 * reports its inputs unchanged, and otherwise renders RouteActivity.AppScaffold between optional
 * trace markers. The typed invoke holds the logic, and the Object overload unboxes the flag and
 * returns Unit.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.compose.runtime.ComposerKt;

/** Themed content of the activity: the scaffold. */
public final class ContentLambda extends Lambda implements Function2 {
    public final RouteActivity activity;

    public ContentLambda(RouteActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void invoke(Composer $composer, int $changed) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Masking with 0b1011 gives 2 when no input changed. Both $changed 2 and 6 mask to 2, so
        // the group is skipped if the composer allows it, while 1 or 3 recompose.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1980490869, $changed, -1, "bex.GT.onCreate.<anonymous>.<anonymous> (GT.kt:54)");
            }

            this.activity.AppScaffold($composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
