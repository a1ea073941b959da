/*
 * Interpolator that also reports a maximum and a minimum size as ints.
 */
package unnamed;

public interface DimensionProvider<V extends Vector> extends Interpolator2
{
    int getMaxSize();

    int getMinSize();
}
