/*
 * Picks the float animation spec for a change between enter and exit states. Entering uses the
 * spec from $transitionData, exiting uses the one from $transitionState, and any other change uses
 * the default uw1.c.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class EnterExitLambda extends Lambda implements Function3 {
    public final fx1 $transitionData;
    public final sy1 $transitionState;

    public EnterExitLambda(fx1 data, sy1 state) {
        super(3);
        this.$transitionData = data;
        this.$transitionState = state;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        oi5.b $this$animateFloat = (oi5.b) o;
        Composer $composer = (Composer) o1;
        $composer.e(-53984035);
        x71.b traceMarker = x71.a_10;
        r22 animationSpec;
        r22 spec;
        tw1 preEnter = tw1.PreEnter;
        tw1 visible = tw1.Visible;
        if ($this$animateFloat.a(preEnter, visible)) {
            mr4 floatProperties = this.$transitionData.a().d;
            // A null d or a null c falls back to uw1.c, so a transition with no spec set still
            // animates with the default.
            animationSpec = (floatProperties == null || (spec = floatProperties.c) == null) ? uw1.c : spec;
        } else if ($this$animateFloat.a(visible, tw1.PostExit)) {
            mr4 floatProperties2 = this.$transitionState.a().d;
            animationSpec = (floatProperties2 == null || (spec = floatProperties2.c) == null) ? uw1.c : spec;
        } else {
            // Any pair other than the two checked, such as Visible to Visible, gets the default.
            animationSpec = uw1.c;
        }
        $composer.H();
        return animationSpec;
    }
}
