/*
 * Part of the API stand-in (ApiServer): the actions of the profile area's screens, answered from the stand-in's
 * users, follows, blacklists and gifts: the blacklist's pages, the batch profile lookup of the fans screen, the IM
 * notice a followed user gets, the rankings and the avatars (MomentActions answers the friends and their search); the
 * medals each user holds and wears, the rides (mall products of type 1) and gifts a user holds, and their supporters
 * (the users who sent them gifts in rooms, by the coins of those gifts).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileActions {
    /** Rows of one page of the blacklist and of the rankings. */
    static final int PAGE = 20;

    /** The medals by id, each {id, type (5: an honour, else a badge), kind (1 to 3: the worn slot it shows in), text (its name), icon}. */
    public final Map<Integer, Map<String, Object>> medals = new ConcurrentHashMap<>();
    /** Each user's medals: medal id to the slot (1 to 3) it is worn in, 0 when not worn. */
    public final Map<Integer, Map<Integer, Integer>> userMedals = new ConcurrentHashMap<>();
    /** The coins of the gifts each user was sent in rooms, by sender. */
    public final Map<Integer, Map<Integer, Long>> supporters = new ConcurrentHashMap<>();

    /** Each user's back photos in order (the addresses of the pictures they sent, which the server serves). */
    public final Map<Integer, List<String>> backPhotos = new ConcurrentHashMap<>();
    /** Each user's pending main photo (backPhoto.updateDefultPhoto), under review. */
    public final Map<Integer, String> mainPhotos = new ConcurrentHashMap<>();

    private ProfileActions() {
    }

    static ProfileActions register(ApiServer server) {
        ProfileActions profile = new ProfileActions();
        profile.registerMedals(server);
        // the blacklist of the settings (ItemListActivity), a page from "start", in uid order
        server.on("report.getBlackList", call -> page(server, new TreeSet<>(server.blacklists.getOrDefault(call.requireUser().uid, java.util.Set.of())),
                ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))));
        // a private chat's opening: whether "touid" is on the caller's blacklist (its menu's Block or Unblock)
        server.on("report.checkInBlackList", call -> Map.of("inblacklist",
                server.blacklists.getOrDefault(call.requireUser().uid, java.util.Set.of()).contains(ApiServer.parseIntOrZero(call.get("touid"))) ? 1 : 0));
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
        // the fans and following pages (RecordListActivity): a page of the list from "start"
        for (String action : List.of("user.getFansList", "user.getSubcribeList")) {
            ApiServer.Handler all = server.actions.get(action);
            server.on(action, call -> {
                List<?> users = (List<?>) ((Map<?, ?>) all.handle(call)).get("users");
                int start = Math.min(users.size(), Math.max(0, ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))));
                return Map.of("users", users.subList(start, Math.min(start + PAGE, users.size())));
            });
        }
        // the photo viewer's Follow (PhotoViewerActivity): each uid of "stars" ("[uid,...]") 1 if the caller follows it, else 0
        server.on("user.bashGetIsSubscribe", call -> {
            Map<String, Integer> subscribed = new LinkedHashMap<>();
            for (String uid : call.get("stars").replaceAll("[\\[\\]\\s]", "").split(",")) {
                subscribed.put(uid, server.follows(call.requireUser().uid).contains(ApiServer.parseIntOrZero(uid)) ? 1 : 0);
            }
            return subscribed;
        });
        // the me tab's identity rows (MineFragment): the user's flags in unnamed.UserFlags' names, false unless set
        server.on("user.getUserIdentity", call -> {
            Map<String, Boolean> flags = new LinkedHashMap<>();
            for (String flag : ApiServer.User.IDENTITY_FLAGS) {
                flags.put(flag, call.requireUser().identity.getOrDefault(flag, false));
            }
            return flags;
        });
        registerRankings(server);
        // the whitelist tags of the caller's record (entering a room: RadioRoomPresenter.onJoined), none unless set
        server.on("user.getWhiteList", call -> Map.of("list", call.requireUser().whiteList));
        return profile;
    }

    /** The medals of user uid as unnamed.MedalItem reads them, with the slot each is worn in, worn only when asked. */
    List<Map<String, Object>> medalsOf(int uid, boolean wornOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        new TreeMap<>(userMedals.getOrDefault(uid, Map.of())).forEach((id, slot) -> {
            if (medals.containsKey(id) && (slot > 0 || !wornOnly)) {
                Map<String, Object> item = new LinkedHashMap<>(medals.get(id));
                item.put("slot", slot);
                list.add(item);
            }
        });
        if (wornOnly) {
            list.sort((a, b) -> (Integer) a.get("slot") - (Integer) b.get("slot"));
        }
        return list;
    }

    void registerMedals(ApiServer server) {
        // the badges tab of a profile (unnamed.MedalInfo2) and the medals page's worn slots and its full list
        server.on("medal.getSomeUserMedalList", call -> medalInfo(medalsOf(ApiServer.parseIntOrZero(call.get("touid")), false)));
        server.on("medal.getUserMedalListAdorn", call -> medalInfo(medalsOf(ApiServer.parseIntOrZero(call.get("touid")), true)));
        server.on("medal.getUserMedalListAll", call -> medalsOf(ApiServer.parseIntOrZero(call.get("touid")), false));
        // wears the caller's medals "slots" ("id1,id2,id3", 0 for an empty slot); a medal not held is 2
        server.on("medal.adornMedalList", call -> {
            Map<Integer, Integer> mine = userMedals.computeIfAbsent(call.requireUser().uid, k -> new ConcurrentHashMap<>());
            String[] ids = call.get("slots").split(",");
            for (String id : ids) {
                if (ApiServer.parseIntOrZero(id) != 0 && !mine.containsKey(ApiServer.parseIntOrZero(id))) {
                    throw new ApiServer.ApiError(2, "medal not held");
                }
            }
            mine.replaceAll((id, slot) -> 0);
            for (int slot = 1; slot <= Math.min(3, ids.length); slot++) {
                if (mine.containsKey(ApiServer.parseIntOrZero(ids[slot - 1]))) {
                    mine.put(ApiServer.parseIntOrZero(ids[slot - 1]), slot);
                }
            }
            return Map.of("rescode", 0);
        });
        // the rides of user touid: the mall products of type 1 they hold (app.im.CarFrameResult)
        server.on("mall.getSomeUserCarFrame", call -> {
            List<Map<String, Object>> rides = new ArrayList<>();
            new TreeMap<>(server.items.getOrDefault(ApiServer.parseIntOrZero(call.get("touid")), Map.of())).keySet().forEach(id -> {
                Map<String, Object> product = server.products.get(id);
                if (product != null && "1".equals(String.valueOf(product.get("type")))) {
                    rides.add(Map.of("name", product.get("name"), "url_front", product.getOrDefault("url_front", "")));
                }
            });
            return Map.of("count", rides.size(), "products", rides);
        });
        // the gifts user touid was sent (unnamed.GiftBundle), one page of 20: "page" from 1 here, from 0 in gift.getUserGiftMap
        server.on("gift.getSomeUserGiftMap", call -> giftMap(server, call, Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1")))));
        server.on("gift.getUserGiftMap", call -> giftMap(server, call, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "0")) + 1));
        // the caller's gift map posted as their moment (version B's share of the map): each gift's name and count
        server.on("gift.shareGiftMapMoment", call -> {
            int uid = call.requireUser().uid;
            StringBuilder text = new StringBuilder();
            new TreeMap<>(server.receivedGifts.getOrDefault(uid, Map.of())).forEach((id, count) -> text.append(text.length() > 0 ? ", " : "")
                    .append(server.gifts.get(id).get("name")).append(" x").append(count));
            if (text.length() == 0) {
                throw new ApiServer.ApiError(2, "no gifts to share");
            }
            return server.addMoment(uid, "My gift map: " + text).get("usid");
        });
        // the supporters of user touid, most coins first (unnamed.RankListResponse), a page of "page_size" from "page"
        server.on("user.supporter", call -> {
            List<Map<String, Object>> list = supportersOf(server, ApiServer.parseIntOrZero(call.get("touid")));
            int size = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page_size", "20")));
            int page = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1")));
            return Map.of("total", list.size(), "list", list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size())));
        });
        // a profile (app.im.UserInfo2) with its supporters' count and the first three of them
        ApiServer.Handler userInfo = server.actions.get("user.getUserinfo");
        server.on("user.getUserinfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) userInfo.handle(call);
            List<Map<String, Object>> list = supportersOf(server, ((Number) info.get("uid")).intValue());
            info.put("supporters_num", list.size());
            info.put("supporters", list.subList(0, Math.min(3, list.size())));
            info.put("uinfo_extra", photoList(((Number) info.get("uid")).intValue()));
            // the me tab's counts: the gifts the user was sent and the users who opened the profile
            int uid = ((Number) info.get("uid")).intValue();
            info.put("gifts", String.valueOf(server.receivedGifts.getOrDefault(uid, Map.of()).values().stream().mapToInt(Integer::intValue).sum()));
            info.put("view_me", Map.of("total_view_num", String.valueOf(server.chatLists.visitors.getOrDefault(uid, List.of()).size())));
            List<Object> worn = new ArrayList<>(), icons = new ArrayList<>();  // the medals worn, by slot (the room card's row)
            userMedals.getOrDefault(((Number) info.get("uid")).intValue(), Map.of()).entrySet().stream().filter(e -> e.getValue() > 0)
                    .sorted(Map.Entry.comparingByValue()).forEach(e -> { worn.add(medals.get(e.getKey()).get("text")); icons.add(medals.get(e.getKey()).get("imageUrl")); });
            info.put("medal", worn);
            info.put("medalRes", icons);
            if (info.get("cp_info") instanceof Map) {
                info.put("cp_info", cpInfo(server, ((Number) info.get("uid")).intValue(), (Map<?, ?>) info.get("cp_info")));
            }
            return info;
        });
        server.on("backPhoto.updatePhoto", call -> updatePhotos(server, call));
        // the main photo picked on the back photos' page (file part defult_path): kept as the user's pending one, under review
        server.on("backPhoto.updateDefultPhoto", call -> {
            byte[] picture = call.files.get("defult_path");
            if (picture == null) {
                throw new ApiServer.ApiError(2, "no picture");
            }
            String path = "/photo/" + (server.photos.size() + 1) + ".jpg";
            server.photos.put(path, picture);
            mainPhotos.put(call.requireUser().uid, server.baseUrl() + path);
            return Map.of("is_ok", 1, "photo_list", photoList(call.user.uid));
        });
        // a gift sent in a room makes its sender a supporter of each user it goes to
        ApiServer.Handler sendGift = server.actions.get("Action/RoomApi.sendGift");
        server.on("Action/RoomApi.sendGift", call -> {
            Object answer = sendGift.handle(call);
            Map<String, Object> gift = server.gifts.get(ApiServer.parseIntOrZero(call.get("gid")));
            long coins = ((Number) gift.get("price")).longValue() * Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("num", "1")));
            for (String uid : call.get("uids").split(",")) {
                supporters.computeIfAbsent(ApiServer.parseIntOrZero(uid.trim()), k -> new ConcurrentHashMap<>()).merge(call.requireUser().uid, coins, Long::sum);
            }
            return answer;
        });
    }

    /**
     * backPhoto.updatePhoto: for each photo N of 1 to 5 that "statusN" names, 1 adds the picture of file part "pathN" after
     * the others, 2 puts it in place of photo N, 3 removes photo N (the ones after it move up); answers the photos.
     */
    Object updatePhotos(ApiServer server, ApiServer.Call call) throws ApiServer.ApiError {
        List<String> photos = backPhotos.computeIfAbsent(call.requireUser().uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        for (int step = 0; step < 10; step++) {  // removals and replacements from photo 5 down, then additions from photo 1 up
            int n = step < 5 ? 5 - step : step - 4;
            String status = call.params.getOrDefault("status" + n, "0");
            byte[] picture = call.files.get("path" + n);
            if ((status.equals("1") || status.equals("2")) && picture == null) {
                throw new ApiServer.ApiError(2, "no picture for photo " + n);
            }
            String path = "/photo/" + (server.photos.size() + 1) + ".jpg";
            if (step < 5 && status.equals("3") && n <= photos.size()) {
                photos.remove(n - 1);
            } else if (step < 5 && status.equals("2") && n <= photos.size()) {
                server.photos.put(path, picture);
                photos.set(n - 1, server.baseUrl() + path);
            } else if (step >= 5 && (status.equals("1") || status.equals("2") && n > photos.size()) && photos.size() < 5) {
                server.photos.put(path, picture);
                photos.add(server.baseUrl() + path);
            }
        }
        return Map.of("photo_list", photoList(call.requireUser().uid));
    }

    /** The user's back photos as path1 to path5 (empty where none) and their pending main photo (default_path_temp). */
    Map<String, Object> photoList(int uid) {
        List<String> photos = backPhotos.getOrDefault(uid, List.of());
        Map<String, Object> list = new LinkedHashMap<>();
        for (int n = 1; n <= 5; n++) {
            list.put("path" + n, n <= photos.size() ? photos.get(n - 1) : "");
        }
        list.put("default_path_temp", mainPhotos.getOrDefault(uid, ""));
        return list;
    }

    /**
     * The couple of user uid (ShopActions keeps who it is, cp_uid) as app.im.UserInfo2.CpInfo reads it: the partner's
     * nick, the coins of the gifts the two sent each other in rooms (sweet_value) and the ring (a mall product of type 2)
     * that either of them holds.
     */
    Map<String, Object> cpInfo(ApiServer server, int uid, Map<?, ?> couple) {
        Map<String, Object> cp = new LinkedHashMap<>();
        couple.forEach((key, value) -> cp.put(String.valueOf(key), value));
        int partner = ((Number) couple.get("cp_uid")).intValue();
        ApiServer.User user = server.users.get(partner);
        cp.put("cp_nick", user == null ? "" : user.nick);
        cp.put("sweet_value", supporters.getOrDefault(uid, Map.of()).getOrDefault(partner, 0L) + supporters.getOrDefault(partner, Map.of()).getOrDefault(uid, 0L));
        for (int holder : new int[] {uid, partner}) {
            for (int id : new TreeSet<>(server.items.getOrDefault(holder, Map.of()).keySet())) {
                Map<String, Object> ring = server.products.get(id);
                if (ring != null && "2".equals(String.valueOf(ring.get("type"))) && !cp.containsKey("ring_id")) {
                    cp.put("ring_id", id);
                    cp.put("ring_name", ring.get("name"));
                    cp.put("url_front", ring.getOrDefault("url_front", ""));
                }
            }
        }
        return cp;
    }

    /** Page "page" (from 1) of the gifts user touid was sent, as unnamed.GiftBundle reads them. */
    static Map<String, Object> giftMap(ApiServer server, ApiServer.Call call, int page) throws ApiServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        new TreeMap<>(server.receivedGifts.getOrDefault(ApiServer.parseIntOrZero(call.get("touid")), Map.of())).forEach((id, count) -> {
            Map<String, Object> gift = server.gifts.get(id);
            if (gift != null) {
                list.add(Map.of("id", id, "name", gift.get("name"), "price", gift.get("price"), "count", count, "imageUrl", gift.getOrDefault("image", "")));
            }
        });
        boolean mine = call.user != null && call.user.uid == ApiServer.parseIntOrZero(call.get("touid"));  // my own map, with gifts, may be shared
        return Map.of("count", list.size(), "gifts", list.subList(Math.min((page - 1) * PAGE, list.size()), Math.min(page * PAGE, list.size())),
                "canShare", mine && !list.isEmpty());
    }

    static Map<String, Object> medalInfo(List<Map<String, Object>> medals) {
        return Map.of("count", medals.size(), "medal", medals);
    }

    List<Map<String, Object>> supportersOf(ApiServer server, int uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        supporters.getOrDefault(uid, Map.of()).forEach((from, coins) -> {
            ApiServer.User user = server.users.get(from);
            if (user != null) {
                list.add(new LinkedHashMap<>(Map.of("uid", String.valueOf(from), "nick", user.nick, "avatar", "", "score", coins)));
            }
        });
        return sorted(list, "score");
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
        Map<String, Object> notice = new TreeMap<>(Map.of("msgType", 3, "fromUid", from.uid, "toUid", touid,
                "nick", from.nick, "avatar", "", "time", System.currentTimeMillis() / 1000));
        // sent by the system user 10000; a user not logged in gets it at the next login
        com.tencent.imsdk.v2.V2TIMMessageManager.postToUser(String.valueOf(touid), "10000",
                new com.google.gson.Gson().toJson(notice).getBytes(java.nio.charset.StandardCharsets.UTF_8), "{\"type\":200}", null);
    }
}
