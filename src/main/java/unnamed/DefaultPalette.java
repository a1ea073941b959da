/*
 * Holds one shared composable lambda that wraps DefaultPaletteLambda.INSTANCE.
 */
package unnamed;

public final class DefaultPalette {
	public static final ComposableLambda palette = ComposableLambdas.createLambda(DefaultPaletteLambda.INSTANCE, -1092249270, false);
}
