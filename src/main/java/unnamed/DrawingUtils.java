/*
 * Composable that adds the onDraw drawing step to modifier and hands the result to qf4.l. It skips
 * that work when neither argument changed, and registers a Restart so it runs again when its scope
 * is invalidated.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawingUtils {
  public static final void drawWithModifier(final Modifier modifier, final Function1<? super DrawScope, Unit> onDraw, Composer composer, final int $changed) {
    ComposerImpl $this$DrawWithContent_u24lambda_u242 = composer.r(-932836462);
    int dirty;
    // When the caller did not say whether modifier changed, it is compared with the stored value:
    // 4 marks changed, 2 marks same.
    if (($changed & 0xe) == 0) {
      dirty = ($this$DrawWithContent_u24lambda_u242.J(modifier) ? 4 : 2) | $changed;
    } else {
      dirty = $changed;
    }
    // onDraw gets the same treatment with 32 or 16. Masking with 0x5b leaves 18 only when the
    // flags are 2 and 16 and the force bit is clear, so unchanged arguments let a skipping
    // composer skip the body.
    if (((($changed & 0x70) == 0 ? dirty | ($this$DrawWithContent_u24lambda_u242.l(onDraw) ? 32 : 16) : dirty) & 0x5b) == 18
        && $this$DrawWithContent_u24lambda_u242.u()) {
      $this$DrawWithContent_u24lambda_u242.y();
    } else {
      x71.b traceMarker = x71.a_10;
      Modifier modifier2 = androidx.compose.ui.draw.a_2.a(modifier, onDraw);
      qf4.l(modifier2, $this$DrawWithContent_u24lambda_u242, 0);
    }

    ScopeUpdateScope invalidateScope = $this$DrawWithContent_u24lambda_u242.X();
    if (invalidateScope == null) {
      return;
    }

    // Runs this function again when the scope is invalidated.
    final class Restart extends Lambda implements Function2 {
      public Restart() {
        super(2);
      }

      @Override
      public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        int flags = kc.y($changed | 1);
        DrawingUtils.drawWithModifier(modifier, onDraw, $composer, flags);
        return Unit.INSTANCE;
      }
    }
    invalidateScope.d = new Restart();
  }
}
