/*
 * Shared two-argument function that returns, as a boxed Boolean, whether its arguments are equal
 * under Kotlin's null-aware equals, two nulls counting as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StructuralEqualsFunction
  extends Lambda
  implements Function2
{
  public static final StructuralEqualsFunction INSTANCE = new StructuralEqualsFunction();

  public StructuralEqualsFunction()
  {
    super(2);
  }

  public final Object invoke(Object first, Object second)
  {
    return Intrinsics.areEqual(first, second);
  }
}
