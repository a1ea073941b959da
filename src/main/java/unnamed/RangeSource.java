/*
 * Contract exposing a size, an emptiness test and a ScreenDataSource from getRange.
 */
package unnamed;

public interface RangeSource
{
    int size();

    boolean isEmpty();

    ScreenDataSource getRange();
}
