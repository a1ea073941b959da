/*
 * Part of the API server stand-in (ApiServer): the actions of version B's rank and song list pages.
 * room.getCoinFlowRank answers the room ranking (unnamed.TopListResponse) from "start", 20 a page: the rooms by the
 * coins of the gifts sent in them, highest first (entries), and the caller's own rooms' rows (others).
 * ktv.getCategorySongs answers a song's sung versions (category_id: its music_id, 0 all songs), newest first, from
 * "start", 20 a page (unnamed.SongPage): the rows (items) and the caller's own sung versions among them (total).
 * moment.getUserFeed answers page "page" (from 1, 20 a page) of the moments of user "touid", newest first, as the caller
 * sees them (unnamed.FeedPage: pageNumber, list).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Version B's rank and song list actions; registered by one line in ApiServer's constructor. */
public final class OtherVersionFeedActions {
    static final int PAGE = 20;

    OtherVersionFeedActions(ApiServer server) {
        server.on("room.getCoinFlowRank", call -> {
            int uid = call.requireUser().uid;
            List<Map<String, Object>> entries = new ArrayList<>(), others = new ArrayList<>();
            List<Map<String, Object>> rows = ProfileActions.rooms(server);
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> room = server.rooms.get((Integer) rows.get(i).get("id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rank", i + 1);
                row.put("roomId", room.get("rid"));
                row.put("name", room.get("title"));
                row.put("avatarUrl", room.getOrDefault("icon", ""));
                row.put("desc", room.getOrDefault("subtitle", ""));
                row.put("hotValue", rows.get(i).get("count"));
                row.put("score", rows.get(i).get("count"));
                entries.add(row);
                if (String.valueOf(uid).equals(String.valueOf(room.get("owner")))) {
                    others.add(row);
                }
            }
            return Map.of("entries", page(entries, call.params.get("start")), "others", others);
        });
        server.on("moment.getUserFeed", call -> {
            ApiServer.User me = call.requireUser();
            Integer uid = ApiServer.parseIntOrZero(call.get("touid"));
            int page = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = server.moments.size() - 1; i >= 0; i--) {
                if (uid.equals(server.moments.get(i).get("uid"))) {
                    list.add(server.momentAsSeenBy(server.moments.get(i), me));
                }
            }
            return Map.of("pageNumber", page, "list", page(list, String.valueOf((page - 1) * PAGE)));
        });
        server.on("ktv.getCategorySongs", call -> {
            int uid = call.requireUser().uid;
            int category = ApiServer.parseIntOrZero(call.params.get("category_id"));
            List<Map<String, Object>> items = new ArrayList<>(), total = new ArrayList<>();
            for (int i = server.moments.size() - 1; i >= 0; i--) {
                Map<String, Object> moment = server.moments.get(i);
                Object song = moment.get("music_id");
                if (song == null || category != 0 && !song.equals(category)) {
                    continue;
                }
                ApiServer.User singer = server.users.get((Integer) moment.get("uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", moment.get("usid"));
                row.put("name", singer == null ? "" : singer.nick);
                row.put("avatarUrl", "");
                row.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                        .format(new java.util.Date(((Number) moment.get("us_addtime")).longValue() * 1000)));
                row.put("playCount", ((Number) moment.getOrDefault("plays", 0)).intValue());
                row.put("likeCount", server.likes((Integer) moment.get("usid")));
                row.put("cover", Map.of("imageUrl", ""));
                items.add(row);
                if (moment.get("uid").equals(uid)) {
                    total.add(row);
                }
            }
            return Map.of("items", page(items, call.params.get("start")), "total", total);
        });
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, String start) {
        int from = Math.min(list.size(), Math.max(0, ApiServer.parseIntOrZero(start)));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}
