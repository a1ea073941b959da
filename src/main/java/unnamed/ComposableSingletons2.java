/*
 * Holds one shared composable block built around ComposableSingletonsLambda's single instance.
 */
package unnamed;

public final class ComposableSingletons2
{
  public static final ComposableBlock composableLambda = ComposableBlocks.create(ComposableSingletonsLambda.INSTANCE, -1131826196, false);
}
