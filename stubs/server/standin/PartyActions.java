/*
 * The API stand-in's actions of the main screen, the party tab and the me tab (issue 19): the banners of the
 * recommended page and their clicks. Answers come from this state and the request.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PartyActions {
    /** The banners, each in the fields of unnamed.BannerInfo (id, imageUrl, jumpUrl, webUrl) and its list "type". */
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    /** How often each banner (by id) was tapped (activity.clickBanner). */
    public final Map<String, Integer> bannerClicks = new ConcurrentHashMap<>();

    PartyActions(ApiServer server) {
        server.on("activity.getBannerListV2", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> banner : banners) {
                if (String.valueOf(banner.getOrDefault("type", "8")).equals(call.params.getOrDefault("type", "8"))) {
                    list.add(banner);
                }
            }
            return list;
        });
        server.on("activity.clickBanner", call -> bannerClicks.merge(call.get("actId"), 1, Integer::sum));
    }
}
