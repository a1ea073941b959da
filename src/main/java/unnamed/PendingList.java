/*
 * Holds a mutable item list and a start time that begins at PackedResult.DEFAULT.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingList {
    public final ArrayList items = new ArrayList<>();
    public long startTime = PackedResult.DEFAULT;
}
