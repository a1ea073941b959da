package unnamed;

import java.util.List;

/** One page of the room activities (Action/RoomAct.getAllActList). */
public final class ActivityPage {
    public List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }
}
