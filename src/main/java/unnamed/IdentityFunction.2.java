/*
 * Shared one-argument function that returns its argument unchanged, null included, reused through
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object>
{
  public static final IdentityFunction INSTANCE = new IdentityFunction();

  public IdentityFunction() {
    super(1);
  }

  public final Object invoke(Object value)
  {
    return value;
  }
}
