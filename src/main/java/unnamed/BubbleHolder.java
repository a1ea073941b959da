package unnamed;

/**
 * Supplies the bitmaps an animation draws.
 */
public interface BubbleHolder {
}
