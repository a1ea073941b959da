/*
 * Records view bounds into the owner's bounds map, keyed by view type. The first report for a type
 * stores a new left, top, right, bottom array; later reports overwrite that same array in place,
 * so any holder of the array sees the latest values.
 */
package unnamed;

import java.util.HashMap;

public final class RectCache implements BoundsCallback {
    public final BoundsRecorder owner;

    public RectCache(BoundsRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void onBounds(int left, int top, int right, int bottom, String viewType) {
        HashMap map = owner.bounds;
        // A type whose key maps to null, or that has no entry yet, gets a newly created array.
        if (map.get(viewType) == null) {
            map.put(viewType, new int[]{left, top, right, bottom});
        } else {
            int[] ints = (int[]) map.get(viewType);
            if (ints != null) {
                ints[0] = left;
                ints[1] = top;
                ints[2] = right;
                ints[3] = bottom;
            }
        }
    }
}
