/*
 * A FrameStats implementation with no state or behavior of its own.
 */
package unnamed;

public final class EmptyTransformer implements FrameStats {
    public EmptyTransformer() {
    }
}
