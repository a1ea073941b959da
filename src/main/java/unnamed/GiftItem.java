package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * One tab of the gift panel: its gifts split into pages, or (kind 10001, value 0) its sub-tabs.
 */
public final class GiftItem {
    public int kind;
    public int value;
    public String name;
    public String title;
    public int position;
    public int pageIndex = -1;
    public int itemIndex = -1;
    public int loadState;
    public String emptyText = "";
    public final ArrayList pages = new ArrayList();
    public final ArrayList items = new ArrayList();
    public SparseArray<GiftItem> itemsByType = new SparseArray<>();

    public boolean canLoad() {
        return pages.isEmpty();
    }
}
