package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * One tab (section) of the gift panel: its label and keys, its sub-tabs, and the pages of entries
 * loaded for it with the load state and the selection made in it.
 */
public final class ChannelItem {
    public String name;
    public int kind;
    public int type;
    public int id;
    public int subId;
    public boolean selected;
    public int index;
    public String appUrl;
    public String link;
    public String image;
    public String header;
    public ArrayList<ChannelItem> subItems;
    public SparseArray<ChannelItem> subItemMap;
    /** 0 not loaded, 1 loading, 2 loaded. */
    public int loadState;
    public String hint;
    public ArrayList pages = new ArrayList();
    public int spanCount = 4;
    public int selectedPage = -1;
    public int selectedIndex = -1;
    public int offsetX = -1;
    public int offsetY = -1;
    /** A row of version B's paged song list (ChannelListFragment): its singer's avatar, date, plays, likes, cover. */
    public String avatarUrl;
    public String date;
    public int playCount;
    public int likeCount;
    public Cover cover;

    public static final class Cover {
        public String imageUrl;
    }

    public ChannelItem() {
    }

    public ChannelItem(String name, int kind, boolean selected) {
        this.name = name;
        this.kind = kind;
        this.selected = selected;
    }

    public Cover getCover() {
        return cover;
    }

    public boolean canLoad() {
        return loadState == 0 || pages.isEmpty();
    }
}
