/*
 * Stateless composable lambda taking (innerTextField, composer, changed) that only calls the given
 * innerTextField, skipping it when Compose allows.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$Lambda1 extends Lambda implements Function3 {
    public static final ComposableSingletons$Lambda1 INSTANCE = new ComposableSingletons$Lambda1();

    public ComposableSingletons$Lambda1() {
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Function2<? super Composer, ? super Integer, Unit> innerTextField = (Function2) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
        // When no bits under mask 14 are set, changedInstance decides: 4 if the function instance
        // differs from the remembered one, 2 if it is the same.
        if ((intValue & 14) == 0) {
            intValue |= composer.changedInstance(innerTextField) ? 4 : 2;
        }
        // For example, flags 16 with an unchanged instance become 18 and pass the mask-91 test, so
        // a skipping composer jumps to the group end. Otherwise innerTextField receives only the
        // bits under mask 14.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Marker marker = ComposerConstants.defaultMarker;
            innerTextField.invoke(composer, Integer.valueOf(intValue & 14));
        }
        return Unit.INSTANCE;
    }
}
