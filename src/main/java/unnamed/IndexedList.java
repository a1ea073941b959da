/*
 * A random-access list that can be reset, sliced from an index, and asked whether it is dirty.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess
{
    void reset();

    IndexedList sliceFrom(int index);

    boolean isDirty();
}
