/*
 * Declares the semantics key that exposes a magnifier's position in root.
 */
package unnamed;

public final class MagnifierKeys {
    public static final SemanticsKey<Producer<Offset>> magnifierPositionKey = new SemanticsKey<>("MagnifierPositionInRoot", DefaultMergePolicy.INSTANCE);
}
