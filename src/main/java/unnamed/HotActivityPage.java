package unnamed;

import java.util.List;

/** The hot room activities (activity.getHotActivityList). */
public final class HotActivityPage {
    public List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }
}
