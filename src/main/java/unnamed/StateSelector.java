/*
 * Maps a Pair to the bottom of the RectF2 in its first slot; one shared instance serves every
 * caller.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateSelector extends Lambda implements Function1 {
  public static final StateSelector INSTANCE = new StateSelector();

  public StateSelector() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    Pair pair2 = (Pair) obj;
    Intrinsics.checkNotNullParameter(pair2, "it");
    // A first slot that is not a RectF2 throws ClassCastException.
    return ((RectF2) pair2.getFirst()).bottom;
  }
}
