/*
 * Holds one static ValueSpec for Float values, created once when the class is initialised.
 */
package unnamed;

public final class FloatConstants {
    public static final ValueSpec<Float> floatCache = new ValueSpec<>(null, 7);
}
