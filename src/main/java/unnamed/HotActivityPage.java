package unnamed;

import java.util.List;

/** The hot room activities (activity.getHotActivityList). */
public final class HotActivityPage {
    public List<ShareItem> list;

    public List<ShareItem> getList() {
        return list;
    }
}
