/*
 * Holds whether the screen is in landscape; the two-argument constructor only null-checks the
 * Configuration and never reads it.
 */
package unnamed;

import android.content.res.Configuration;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationState {
  public final boolean landscape;

  public OrientationState(boolean z, Configuration newConfig) {
    this(z);
    Intrinsics.checkNotNullParameter(newConfig, "newConfig");
  }
  public OrientationState(boolean z) {
    this.landscape = z;
  }
  public final boolean getLandscape() {
    return this.landscape;
  }
}
