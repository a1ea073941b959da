/*
 * Singleton equivalence policy that calls two values equivalent when Kotlin's null-aware equality
 * holds; dispose does nothing and toString returns a fixed name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StructuralEqualityPolicy
  implements StructuralPolicy<Object>
{
  public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();

  @Override
  public final void dispose() {}

  @Override
  public final boolean equivalent(Object first, Object second)
  {
    return Intrinsics.areEqual(first, second);
  }

  @Override
  public final String toString() {
    return "StructuralEqualityPolicy";
  }
}
