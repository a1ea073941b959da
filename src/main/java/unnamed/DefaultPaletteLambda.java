/*
 * A stateless three-argument composable body, shared through a singleton, that checks its scope
 * and then draws and returns nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class DefaultPaletteLambda extends Lambda implements Function3 {
    public static final DefaultPaletteLambda INSTANCE = new DefaultPaletteLambda();

    public DefaultPaletteLambda() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemScope scope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // A null scope throws here, even though nothing after this line uses it.
        Intrinsics.checkNotNullParameter(scope, "it");

        return Unit.INSTANCE;
    }
}
