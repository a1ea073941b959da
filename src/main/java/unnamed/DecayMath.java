/*
 * Holds one constant derived from two logarithms.
 */
package unnamed;

public final class DecayMath {

	/**
	 * ln(0.78) / ln(0.9) ≈ -0.2485 / -0.1054 ≈ 2.358.
	 */
	public static final float FRICTION = (float) (Math.log(0.78) / Math.log(0.9));
}
