/*
 * Three-argument Compose-style function that ignores its first and third arguments. It opens and
 * immediately closes an empty replaceable group on the given Composer, then returns the stored
 * float state callback unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class AnimatedFloatLambda extends Lambda implements Function3 {
        public final ResultCallback5<Float> floatState;

        public AnimatedFloatLambda(ResultCallback5<Float> floatState) {
            super(3);
            this.floatState = floatState;
        }

        @Override
        public final Object invoke(Object segment, Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            composer.startReplaceableGroup(438406499);
            composer.endReplaceableGroup();
            return floatState;
        }

}
