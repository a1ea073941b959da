/*
 * Shared composable lambda with an empty body: when recomposition is needed it does nothing, and
 * otherwise it skips to the end of its group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposableSingletonsLambda
        extends Lambda
        implements Function2
{
    public static final ComposableSingletonsLambda INSTANCE = new ComposableSingletonsLambda();

    public ComposableSingletonsLambda()
    {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changed)
    {
        Composer composer = (Composer) composerArg;
        // A masked value of 2 together with a skipping composer means no inputs changed, so the
        // group is skipped.
        if (((((Number) changed).intValue() & 0xB) != 2) || (!composer.getSkipping()))
        {
            ComposerConstants.Marker marker = ComposerConstants.marker;
        }
        else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
