/*
 * Eases animations out along a quintic curve that moves fast at first and settles slowly.
 */
package unnamed;

import android.view.animation.Interpolator;

import app.common.ReadTracker;

public final class QuinticEaseOutInterpolator implements Interpolator {

  @Override
  public float getInterpolation(float input) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Computes (t - 1)^5 + 1, which rises from 0 at t = 0 to 1 at t = 1. For example, t = 0.5
    // gives 0.96875.
    input -= 1;
    return input * input * input * input * input + 1;
  }
}
