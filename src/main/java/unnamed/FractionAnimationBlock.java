/*
 * Inspector callback that records the stored fraction under the name "fraction" in an
 * InspectorScope's properties and returns Unit. A null scope fails the parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FractionAnimationBlock
  extends Lambda
  implements Function1
{
  public final float fraction;

  public FractionAnimationBlock(float paramFloat)
  {
    super(1);
    fraction = paramFloat;
  }

  @Override
  public final Object invoke(Object o)
  {
    InspectorScope $receiver = (InspectorScope) o;
    Intrinsics.checkNotNullParameter($receiver, "$this$$receiver");
    // set takes the value first and the property name second.
    $receiver.properties.set(Float.valueOf(fraction), "fraction");
    return Unit.INSTANCE;
  }
}
