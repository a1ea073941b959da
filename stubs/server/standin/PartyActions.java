/*
 * The API stand-in's actions of the main screen, the party tab and the me tab (issue 19): the banners of the
 * recommended page and their clicks; the search of rooms and users by name or id. Answers come from this state, the
 * server's rooms and users, and the request.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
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
        // search.roomSearch: the rooms whose title holds "keyWord" or whose id it is, from "start", as unnamed.RecordList
        server.on("search.roomSearch", call -> {
            String word = call.get("keyWord").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            new TreeMap<>(server.rooms).values().stream()
                    .filter(room -> String.valueOf(room.get("title")).toLowerCase().contains(word) || String.valueOf(room.get("rid")).equals(word))
                    .skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0")))
                    .forEach(room -> list.add(Map.of("rid", room.get("rid"), "rname", room.get("title"), "pic_url", room.getOrDefault("icon", ""),
                            "needPasswd", String.valueOf(room.getOrDefault("passwd", "")).isEmpty() ? "0" : "1")));
            return Map.of("rlist", list);
        });
        // search.friendSearch: the users whose nick holds "nick" or whose id it is, from "start", as unnamed.ResponseData
        server.on("search.friendSearch", call -> {
            String word = call.get("nick").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            new TreeMap<>(server.users).values().stream()
                    .filter(user -> user.nick.toLowerCase().contains(word) || String.valueOf(user.uid).equals(word))
                    .skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0")))
                    .forEach(user -> list.add(Map.of("uid", user.uid, "nick", user.nick, "avatar", "")));
            return Map.of("list", list);
        });
    }
}
