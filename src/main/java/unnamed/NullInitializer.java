/*
 * A zero-argument Kotlin function whose invoke always yields null, reusable through the shared
 * instance field.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NullInitializer extends Lambda implements Function0 {
  public static final NullInitializer instance = new NullInitializer();

  public NullInitializer() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return null;
  }
}
