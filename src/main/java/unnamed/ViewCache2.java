package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds views by info, id and name, plus a scrap list; the containers are final and reused.
 */
public final class ViewCache2 {
    public final EventParams<View, ViewInfo> viewInfos = new EventParams<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ScrapList<View> scrapViews = new ScrapList<>();
    public final EventParams<String, View> viewsByName = new EventParams<>();
}
