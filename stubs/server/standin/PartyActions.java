/*
 * The API stand-in's actions of the main screen, the party tab and the me tab: the banners of the
 * recommended page and their clicks; the search of rooms and users by name or id; my rooms (the room I own, the rooms
 * whose VIP I joined and the rooms I collected) and creating a room on a topic. Answers come from this state, the
 * server's rooms (a room's "owner" is its creator's uid) and users, and the request.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PartyActions {
    /** The banners, each in the fields of unnamed.BannerInfo (id, imageUrl, jumpUrl, webUrl) and its list "type". */
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    /** How often each banner (by id) was tapped (activity.clickBanner). */
    public final Map<String, Integer> bannerClicks = new ConcurrentHashMap<>();

    /** The room topics to create a room on, each {name, game_type, little_game_type}. */
    public final List<Map<String, Object>> topics = new CopyOnWriteArrayList<>(List.of(
            Map.of("name", "Chat", "game_type", 0, "little_game_type", 0)));
    /** The suggested topic texts that room.getTopicRandom picks from. */
    public final List<String> topicTexts = new CopyOnWriteArrayList<>(List.of("Tell us about your day"));
    /** Each user's collected rooms and the rooms whose VIP they joined, by uid. */
    public final Map<Integer, Set<Integer>> collects = new ConcurrentHashMap<>(), vips = new ConcurrentHashMap<>();
    private final AtomicInteger nextRid = new AtomicInteger(3001);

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
        // search.friendSearch from "start" (the party tab's search): the users whose nick holds "nick" or whose id it is,
        // as unnamed.ResponseData; without it (the friends page's search) the friends' search registered before
        ApiServer.Handler friends = server.actions.get("search.friendSearch");
        server.on("search.friendSearch", call -> {
            if (!call.params.containsKey("start") && friends != null) {
                return friends.handle(call);
            }
            String word = call.get("nick").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            new TreeMap<>(server.users).values().stream()
                    .filter(user -> user.nick.toLowerCase().contains(word) || String.valueOf(user.uid).equals(word))
                    .skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0")))
                    .forEach(user -> list.add(Map.of("uid", user.uid, "nick", user.nick, "avatar", "")));
            return Map.of("list", list);
        });
        // my rooms: the room I own (none: no data), the VIP and collected rooms, as unnamed.ChatRoom / ListWrapper
        server.on("room.getMyRoom", call -> {
            String uid = String.valueOf(call.requireUser().uid);
            return server.rooms.values().stream().filter(room -> uid.equals(String.valueOf(room.get("owner")))).findFirst().map(this::chatRoom).orElse(null);
        });
        server.on("room.getMyVipRoomList", call -> Map.of("list", chatRooms(server, vips.get(call.requireUser().uid))));
        server.on("room.getMyCollectRoomList", call -> {
            // a collected room's row carries role 1: its long press offers the menu that lets it go
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : chatRooms(server, collects.get(call.requireUser().uid))) {
                Map<String, Object> row = new java.util.HashMap<>(room);
                row.put("role", "1");
                list.add(row);
            }
            return Map.of("list", list);
        });
        // room.collectRoom: op 0 collects room rid (told to the room, 11500), op 1 lets it go; room.joinRoomVip joins its VIP
        server.on("room.collectRoom", call -> {
            Set<Integer> mine = collects.computeIfAbsent(call.requireUser().uid, uid -> ConcurrentHashMap.newKeySet());
            int rid = existing(server, call.get("rid"));
            if (!"0".equals(call.params.get("op"))) {
                return mine.remove(rid);
            }
            server.roomActions.tell(rid, 11500, Map.of("from", call.requireUser().uid, "nick", call.requireUser().nick));  // the room hears it
            return mine.add(rid);
        });
        // under the room's join rule (room.editJoinVipType): 1 joins at once (the room told 11601), 2 keeps an application
        // for its managers' Apply tab (the room told 11600), 3 refuses
        server.on("room.joinRoomVip", call -> {
            int rid = existing(server, call.get("rid"));
            ApiServer.User user = call.requireUser();
            int rule = ApiServer.parseIntOrZero(String.valueOf(server.rooms.get(rid).getOrDefault("join_vip_type", 1)));
            if (rule == 3) {
                throw new ApiServer.ApiError(1, "this room's VIP takes no one now");
            } else if (rule == 2) {
                server.roomActions.room(rid).vipApplicants.add(user.uid);
                server.roomActions.tell(rid, 11600, Map.of("msg", user.nick + " asked to join the room's VIP"));
                return false;
            }
            server.roomActions.tell(rid, 11601, Map.of("msg", user.nick + " joined the room's VIP"));
            return vips.computeIfAbsent(user.uid, uid -> ConcurrentHashMap.newKeySet()).add(rid);
        });
        // creating a room: its topics, a suggested topic text, and the new room, one a user
        server.on("room.getCreateRoomConf", call -> Map.of("topics", topics));
        server.on("room.getTopicRandom", call -> Map.of("topic", topicTexts.get(new java.util.Random().nextInt(topicTexts.size()))));
        server.on("room.createRoomEx", call -> {
            String uid = String.valueOf(call.requireUser().uid), topic = call.get("topic");
            synchronized (server.rooms) {
                if (server.rooms.values().stream().anyMatch(room -> uid.equals(String.valueOf(room.get("owner"))))) {
                    throw new ApiServer.ApiError(1, "you have a room already");
                }
                int rid = nextRid.getAndIncrement();
                while (server.rooms.containsKey(rid)) {  // an id that a room has already is passed over
                    rid = nextRid.getAndIncrement();
                }
                server.addRoom(Map.of("rid", rid, "title", topic, "subtitle", topic, "icon", "", "owner", uid,
                        "game_type", call.params.getOrDefault("game_type", "0")));
                return Map.of("rid", rid);
            }
        });
    }

    private static int existing(ApiServer server, String rid) throws ApiServer.ApiError {
        if (!server.rooms.containsKey(ApiServer.parseIntOrZero(rid))) {
            throw new ApiServer.ApiError(1, "no such room");
        }
        return ApiServer.parseIntOrZero(rid);
    }

    /** A room as unnamed.ChatRoom reads it; its popularity is the number of users in it now. */
    private Map<String, Object> chatRoom(Map<String, Object> room) {
        return Map.of("rid", String.valueOf(room.get("rid")), "rname", room.get("title"), "pic_url", room.getOrDefault("icon", ""),
                "owner", String.valueOf(room.getOrDefault("owner", "")),
                "popularity", String.valueOf(com.tencent.imsdk.v2.V2TIMGroupManager.members(String.valueOf(room.get("rid"))).size()));
    }

    private List<Map<String, Object>> chatRooms(ApiServer server, Set<Integer> rids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer rid : new java.util.TreeSet<>(rids == null ? Set.of() : rids)) {
            if (server.rooms.containsKey(rid)) {
                list.add(chatRoom(server.rooms.get(rid)));
            }
        }
        return list;
    }
}
