package unnamed;

/**
 * Width, height and start/end offsets; the offsets depend on layout direction.
 */
public interface SizeMetrics {

    float getWidth();

    float getStartOffset(LayoutDirection2 direction);

    float getEndOffset(LayoutDirection2 direction);

    float getHeight();
}
