package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * Version B's request of a theme bought by the day (as the program's app.room.ui.ThemeBuyTask
 * sends it): mall.buyCustomizeTheme for the room's owner and room, the days, and either the stock
 * theme's id or the photo of a custom one.
 */
public final class ThemePurchaseRequests {
    private ThemePurchaseRequests() {
    }

    public static HashMap<String, Object> create(int owner, int rid, int days, File photo, int gid) {
        HashMap<String, Object> params = ApiParams.buildActionParams("mall.buyCustomizeTheme");
        params.put("owner", owner);
        params.put("rid", rid);
        params.put("days", days);
        if (gid > 0) {
            params.put("gid", gid);
        } else {
            params.put("photo", photo);
        }
        return params;
    }
}
