package unnamed;

import android.content.res.Configuration;

public final class OrientationState {
  public final boolean landscape;

  /**
   * Only checks that newConfig is non-null; the orientation comes solely from z.
   */
  public OrientationState(boolean z, Configuration newConfig) {
    this(z);
    NullChecks.checkParameter(newConfig, "newConfig");
  }
  public OrientationState(boolean z) {
    this.landscape = z;
  }
  public final boolean getLandscape() {
    return this.landscape;
  }
}
