/*
 * Holds four view lookups: extra info per view, views by integer id, a scrap list of views, and
 * views by string name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import androidx.collection.ArrayMap;

public final class ViewCache2 {
    public final ArrayMap<View, ViewInfo> viewInfos = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ScrapList<View> scrapViews = new ScrapList<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
