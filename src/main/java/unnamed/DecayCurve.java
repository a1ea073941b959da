/*
 * Evaluates (amplitude·(1 + rate·t) + offset·rate)·e^(rate·t) for the numeric argument t.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DecayCurve extends Lambda implements Function1 {
  public final double amplitude;
  public final double rate;
  public final double offset;

  public DecayCurve(double amplitude, double rate, double offset) {
    super(1);
    this.amplitude = amplitude;
    this.rate = rate;
    this.offset = offset;
  }

  @Override
  public final Object invoke(Object t) {
    // For amplitude 2, rate -0.5, offset 1 and t 2: d is -1, the bracket is 0 - 0.5, and the
    // result is -0.5·e^-1 ≈ -0.184.
    double d = ((Number) t).doubleValue() * this.rate;
    return Double.valueOf((this.amplitude * (1 + d) + this.offset * this.rate) * Math.exp(d));
  }
}
