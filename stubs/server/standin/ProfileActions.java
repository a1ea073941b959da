/*
 * Part of the API stand-in (ApiServer): the actions of the profile area's screens, answered from the stand-in's
 * users, follows, blacklists and gifts: the blacklist's pages, the batch profile lookup of the fans screen, the IM
 * notice a followed user gets, the rankings and the avatars (MomentActions answers the friends and their search).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class ProfileActions {
    /** Rows of one page of the blacklist and of the rankings. */
    static final int PAGE = 20;

    private ProfileActions() {
    }

    static void register(ApiServer server) {
        // the blacklist of the settings (ItemListActivity), a page from "start", in uid order
        server.on("report.getBlackList", call -> page(server, new TreeSet<>(server.blacklists.getOrDefault(call.requireUser().uid, java.util.Set.of())),
                ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))));
        // the fans screen (UserListActivity): the users "touid" (comma-separated) as the caller sees them
        server.on("user.batchGetUserinfoV2", call -> {
            int me = call.requireUser().uid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String uid : call.get("touid").split(",")) {
                ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(uid));
                if (user != null) {
                    Map<String, Object> item = row(user);
                    boolean mine = server.follows(me).contains(user.uid), theirs = server.follows(user.uid).contains(me);
                    item.put("friend", mine ? (theirs ? 2 : 1) : theirs ? 3 : 0);
                    list.add(item);
                }
            }
            return list;
        });
        registerRankings(server);
    }

    /**
     * The rankings of the rank screen from "start", highest first, each its own: rooms by the coins of the gifts sent in
     * them, users by the coins they spent on gifts (wealth) and by the price of the gifts they were sent (charm). The
     * period ("type") is not kept apart: every gift counts. The party tab's banner gets the top three images of each.
     */
    static void registerRankings(ApiServer server) {
        server.on("room.getCoinFlowRankV2", call -> Map.of("list", rankPage(rooms(server), call)));
        server.on("room.getSendGiftRankV2", call -> Map.of("list", rankPage(wealth(server), call)));
        server.on("room.getUserCharmRankV2", call -> Map.of("list", rankPage(charm(server), call)));
        server.on("room.getTop3RankDataV2", call -> {
            Map<String, List<String>> top = new LinkedHashMap<>();
            top.put("1", images(rooms(server), "imageUrl"));
            top.put("2", images(wealth(server), "imageUrl"));
            top.put("3", images(charm(server), "avatarUrl"));
            return top;
        });
    }

    /** Rows of the room ranking (unnamed.RankingItem2): id, title, imageUrl, count. */
    static List<Map<String, Object>> rooms(ApiServer server) {
        List<Map<String, Object>> rows = new ArrayList<>();
        server.giftCoinsOfRooms.forEach((rid, coins) -> {
            Map<String, Object> room = server.rooms.get(rid);
            if (room != null && coins > 0) {
                rows.add(new LinkedHashMap<>(Map.of("id", rid, "title", room.get("title"), "imageUrl", room.getOrDefault("icon", ""), "count", coins)));
            }
        });
        return sorted(rows, "count");
    }

    /** Rows of the wealth ranking (unnamed.RankingItem2): the user's uid, nick and coins spent on gifts. */
    static List<Map<String, Object>> wealth(ApiServer server) {
        List<Map<String, Object>> rows = new ArrayList<>();
        server.giftCoinsSpent.forEach((uid, coins) -> {
            ApiServer.User user = server.users.get(uid);
            if (user != null && coins > 0) {
                rows.add(new LinkedHashMap<>(Map.of("id", uid, "title", user.nick, "imageUrl", "", "count", coins)));
            }
        });
        return sorted(rows, "count");
    }

    /** Rows of the charm ranking (unnamed.RankItem): userId, name, avatarUrl, score (the price of the gifts received), rank. */
    static List<Map<String, Object>> charm(ApiServer server) {
        List<Map<String, Object>> rows = new ArrayList<>();
        server.receivedGifts.forEach((uid, received) -> {
            ApiServer.User user = server.users.get(uid);
            long score = 0;
            for (Map.Entry<Integer, Integer> gift : received.entrySet()) {
                Map<String, Object> fields = server.gifts.get(gift.getKey());
                score += fields == null ? 0 : ((Number) fields.get("price")).longValue() * gift.getValue();
            }
            if (user != null && score > 0) {
                rows.add(new LinkedHashMap<>(Map.of("userId", uid, "name", user.nick, "avatarUrl", "", "score", score)));
            }
        });
        sorted(rows, "score");
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String by) {
        rows.sort((a, b) -> Long.compare(((Number) b.get(by)).longValue(), ((Number) a.get(by)).longValue()));
        return rows;
    }

    static List<Map<String, Object>> rankPage(List<Map<String, Object>> rows, ApiServer.Call call) {
        int start = Math.max(0, ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0")));
        return rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size()));
    }

    static List<String> images(List<Map<String, Object>> rows, String field) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < Math.min(3, rows.size()); i++) {
            images.add(String.valueOf(rows.get(i).get(field)));
        }
        return images;
    }

    /** GET /avatar/UID: the picture that user uid uploaded as their avatar (user.updateUInfo), 404 when none. */
    static void avatar(ApiServer server, com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(path.substring(path.lastIndexOf('/') + 1)));
        byte[] picture = user == null ? null : user.avatar;
        exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            if (picture != null) {
                out.write(picture);
            }
        }
    }

    /** The users of uids, PAGE of them from offset start. */
    static List<Map<String, Object>> page(ApiServer server, TreeSet<Integer> uids, int start) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int uid : uids) {
            ApiServer.User user = server.users.get(uid);
            if (user != null) {
                list.add(row(user));
            }
        }
        return list.subList(Math.min(Math.max(0, start), list.size()), Math.min(Math.max(0, start) + PAGE, list.size()));
    }

    static Map<String, Object> row(ApiServer.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(user.uid));
        item.put("nick", user.nick);
        item.put("sex", user.sex);
        item.put("sign", user.sign);
        return item;
    }

    /**
     * The IM notice (custom message of type 200, msgType 3) that the service account sends a user when "from" starts
     * following them, as MessageListener reads it; kept for them when they are not online.
     */
    static void noticeFollow(ApiServer.User from, int touid) {
        com.tencent.imsdk.v2.V2TIMManager im = com.tencent.imsdk.v2.V2TIMManager.getInstance();
        Map<String, Object> notice = new TreeMap<>(Map.of("msgType", 3, "fromUid", from.uid, "toUid", touid,
                "nick", from.nick, "avatar", "", "time", System.currentTimeMillis() / 1000));
        im.login("10000", "", null);  // no IM service started (no user logged in): nothing is sent
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                .createCustomMessage(new com.google.gson.Gson().toJson(notice).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                        "{\"type\":200}", null), String.valueOf(touid), null, 0, false, null, null);
        im.logout(null);
    }
}
