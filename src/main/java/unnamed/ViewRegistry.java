/*
 * Groups four view containers: a ViewSnapshot per view, views by int key, a LongIdArray of views,
 * and views by string.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewRegistry {
    public final CompactMap<View, ViewSnapshot> viewMap = new CompactMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongIdArray<View> viewSet = new LongIdArray<>();
    public final CompactMap<String, View> viewsByTag = new CompactMap<>();
}
