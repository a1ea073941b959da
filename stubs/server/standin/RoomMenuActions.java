/*
 * Part of the API server stand-in (ApiServer): the room menu's settings and the room's charm rank. A room's
 * join rule (room.editJoinVipType, read back by room.getJoinVipType and told to the room's IM group in its "roomInfo"
 * attribute); its mode (room.updateRoomInfo's game_type and little_game_type, told to the room's IM group as its
 * "gameInfo" attribute and shown by room.getRoomInfo); its
 * calculator (Action/RoomApi.setCharmConfig: shown or not, and cleared), whose counts are the coins of the gifts each
 * seated user got in the room since it was last cleared, told to the room's group as a message of type 10500 ({users:
 * uid, score, level, type per seated user, show, currency}) on each change, each gift and each join; and the charm rank
 * of a user (room.getRoomCharmRank), the users who sent them those gifts by their coins; the contribution ranks
 * (room.getUserContributeRank), the senders of a room's gifts of the last day, week or all by their coins. The gifts
 * are those that Action/RoomApi.sendGift sends in a room; after each, the room's group is told its ranks and top givers (12000)
 * and, while its teams are set, their scores (10501).
 * A room's timed PK (Action/RoomApi.startTimingPKGroup): its two teams, length and words, kept in the room's state.
 */
package standin;

import com.tencent.imsdk.v2.V2TIMGroupManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The room menu's actions and their state; registered by one line at the end of ApiServer's constructor. */
public final class RoomMenuActions {
    /** One gift sent in a room: its room, sender, receiver, coins and when it was sent (ms). */
    record Gift(int rid, int from, int to, long coins, long at) {
    }

    /** The gifts sent in rooms, oldest first. */
    public final List<Gift> gifts = new CopyOnWriteArrayList<>();
    /** Each room's calculator: shown (1) or not, the currency it counts, and the first gift it counts (its last clear). */
    public final Map<Integer, Integer> charmShown = new ConcurrentHashMap<>(), charmSince = new ConcurrentHashMap<>();
    private final Map<Integer, String> currencies = new ConcurrentHashMap<>();
    /** Each room's team count (Action/RoomApi.divideGroup), 0 without teams. */
    private final Map<Integer, Integer> teamCounts = new ConcurrentHashMap<>();
    /** A room's timed PK (RoomActions.Room.timedPk): the uids of its red and blue teams, its length (s) and its words. */
    public record TimedPk(List<Integer> red, List<Integer> blue, int times, String content) {
    }
    private final ApiServer server;

    RoomMenuActions(ApiServer server) {
        this.server = server;
        server.on("room.editJoinVipType", this::editJoinType);
        server.on("room.getJoinVipType", call -> Map.of("type", fields(call).getOrDefault("join_vip_type", 1)));
        server.on("Action/RoomApi.setCharmConfig", this::setCharmConfig);
        server.on("room.getRoomCharmRank", this::charmRank);
        server.on("room.getUserContributeRank", this::contributeRank);
        server.on("Action/RoomApi.divideGroup", this::divideGroup);
        server.on("Action/RoomApi.startTimingPKGroup", this::startTimingPk);
        ApiServer.Handler sendGift = server.actions.get("Action/RoomApi.sendGift");
        server.on("Action/RoomApi.sendGift", call -> {
            Object sent = sendGift.handle(call);
            int rid = ApiServer.parseIntOrZero(call.params.getOrDefault("rid", "0"));
            long each = ((Number) server.gifts.get(ApiServer.parseIntOrZero(call.get("gid"))).get("price")).longValue()
                    * Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("num", "1")));
            for (String uid : call.get("uids").split(",")) {
                gifts.add(new Gift(rid, call.user.uid, ApiServer.parseIntOrZero(uid.trim()), each, System.currentTimeMillis()));
            }
            tellCharms(rid);
            tellRanks(rid);
            if (teamCounts.getOrDefault(rid, 0) > 0) {
                tellTeams(rid);
            }
            return sent;
        });
        ApiServer.Handler joinRoom = server.actions.get("Action/RoomApi.joinRoom");
        server.on("Action/RoomApi.joinRoom", call -> {
            Object joined = joinRoom.handle(call);
            int rid = ApiServer.parseIntOrZero(call.get("rid"));
            V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), Map.of("gameInfo", gameInfo(server.rooms.get(rid))));
            RoomActions.whenInGroup(rid, call.user.uid, () -> tellCharms(rid));
            return joined;
        });
        ApiServer.Handler roomInfo = server.actions.get("room.getRoomInfo");
        server.on("room.getRoomInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) roomInfo.handle(call);
            info.put("little_game_type", fields(call).getOrDefault("little_game_type", 0));
            return info;
        });
        ApiServer.Handler updateRoomInfo = server.actions.get("room.updateRoomInfo");
        // the new game info goes first: each change tells the group all its attributes
        server.on("room.updateRoomInfo", call -> {
            Map<String, Object> fields = fields(call);
            int rid = ApiServer.parseIntOrZero(call.get("rid"));
            if (call.params.containsKey("little_game_type") && server.roomActions.role(rid, call.requireUser().uid) != 0) {
                fields.put("game_type", ApiServer.parseIntOrZero(call.params.getOrDefault("game_type", String.valueOf(fields.getOrDefault("game_type", 0)))));
                fields.put("little_game_type", ApiServer.parseIntOrZero(call.params.get("little_game_type")));
                V2TIMGroupManager.putGroupAttributes(call.get("rid"), Map.of("gameInfo", gameInfo(fields)));
            }
            return updateRoomInfo.handle(call);
        });
    }

    private Map<String, Object> fields(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        return server.rooms.get(rid);
    }

    private static String gameInfo(Map<String, Object> fields) {
        return new com.google.gson.Gson().toJson(Map.of("game_type", fields.getOrDefault("game_type", 0),
                "little_game_type", fields.getOrDefault("little_game_type", 0)));
    }

    /** A manager sets who may join the room: 1 anyone, 2 by approval, 3 no one; the room's group hears its new info. */
    private Object editJoinType(ApiServer.Call call) throws ApiServer.ApiError {
        Map<String, Object> fields = fields(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        int type = ApiServer.parseIntOrZero(call.get("type"));
        if (server.roomActions.role(rid, call.requireUser().uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
        if (type < 1 || type > 3) {
            throw new ApiServer.ApiError(1, "no such join rule");
        }
        fields.put("join_vip_type", type);
        V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), server.roomActions.attributes(fields));
        return Map.of("type", type);
    }

    /** A manager shows the room's calculator ("show" 1) or hides it; "clear" 1 starts its counts from zero. */
    private Object setCharmConfig(ApiServer.Call call) throws ApiServer.ApiError {
        fields(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        if (server.roomActions.role(rid, call.requireUser().uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
        int show = ApiServer.parseIntOrZero(call.params.getOrDefault("show", "0")) == 1 ? 1 : 0;
        charmShown.put(rid, show);
        currencies.put(rid, call.params.getOrDefault("currency", ""));
        if (ApiServer.parseIntOrZero(call.params.getOrDefault("clear", "0")) == 1) {
            charmSince.put(rid, gifts.size());
        }
        tellCharms(rid);
        return Map.of("show", show);
    }

    /** The coins that each sender gave the user in the room since its calculator was cleared, by sender. */
    private Map<Integer, Long> givers(int rid, int to) {
        Map<Integer, Long> givers = new LinkedHashMap<>();
        gifts.stream().skip(charmSince.getOrDefault(rid, 0)).filter(gift -> gift.rid() == rid && gift.to() == to)
                .forEach(gift -> givers.merge(gift.from(), gift.coins(), Long::sum));
        return givers;
    }

    /** Tells the room's group its calculator: shown or not, and each seated user's count. */
    void tellCharms(int rid) {
        if (!server.rooms.containsKey(rid)) {
            return;
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (int uid : server.roomActions.states.computeIfAbsent(rid, k -> new RoomActions.Room()).seat) {
            if (uid != 0) {
                long score = givers(rid, uid).values().stream().mapToLong(Long::longValue).sum();
                users.add(Map.of("uid", uid, "score", score, "level", 0, "type", 0));
            }
        }
        server.roomActions.tell(rid, 10500, Map.of("users", new com.google.gson.Gson().toJson(users),
                "show", charmShown.getOrDefault(rid, 0), "currency", currencies.getOrDefault(rid, "")));
    }

    /**
     * Tells the room's group its ranks (12000) from the gifts sent in rooms, all of them today's here: its popularity
     * (popularDay: the coins of its gifts), its place among the rooms by those coins (dayRank, weekRank, monthRank) and
     * its first three givers by their coins (contribute: uid, avatar).
     */
    void tellRanks(int rid) {
        if (!server.rooms.containsKey(rid)) {
            return;
        }
        Map<Integer, Long> rooms = new java.util.HashMap<>(), givers = new java.util.TreeMap<>();
        for (Gift gift : gifts) {
            rooms.merge(gift.rid(), gift.coins(), Long::sum);
            if (gift.rid() == rid) {
                givers.merge(gift.from(), gift.coins(), Long::sum);
            }
        }
        long popular = rooms.getOrDefault(rid, 0L);
        long rank = 1 + rooms.entrySet().stream().filter(room -> server.rooms.containsKey(room.getKey()) && room.getValue() > popular).count();
        List<Map<String, Object>> top = new ArrayList<>();
        givers.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).limit(3)
                .forEach(giver -> top.add(Map.of("uid", giver.getKey(), "avatar", server.avatarUrl(server.users.get(giver.getKey())))));
        server.roomActions.tell(rid, 12000, Map.of("popularDay", popular, "dayRank", rank, "weekRank", rank, "monthRank", rank, "contribute", top));
    }

    /**
     * A manager splits the room's seats into "groupNum" teams (0 ends them), the columns of its two rows of seats in equal
     * runs, as the room draws them; the room hears its teams (tellTeams).
     */
    private Object divideGroup(ApiServer.Call call) throws ApiServer.ApiError {
        fields(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        int teams = ApiServer.parseIntOrZero(call.get("groupNum"));
        if (server.roomActions.role(rid, call.requireUser().uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
        if (teams < 0 || teams == 1) {
            throw new ApiServer.ApiError(1, "no such team count");
        }
        teamCounts.put(rid, teams);
        tellTeams(rid);
        return Map.of("groupNum", teams);
    }

    /** Tells the room 10501: its teams shown or not, and each team (its index as uid and level) with the coins given in the room to its seated users. */
    void tellTeams(int rid) throws ApiServer.ApiError {
        int teams = teamCounts.getOrDefault(rid, 0);
        int[] seat = server.roomActions.room(rid).seat;
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int team = 0; team < teams; team++) {
            long score = 0;
            for (int i = 0; i < seat.length; i++) {
                int uid = (i % (seat.length / 2)) * teams / (seat.length / 2) == team ? seat[i] : 0;
                score += uid == 0 ? 0 : gifts.stream().filter(gift -> gift.rid() == rid && gift.to() == uid).mapToLong(Gift::coins).sum();
            }
            groups.add(Map.of("uid", team, "score", score, "level", team, "type", 0, "iconUrl", ""));
        }
        server.roomActions.tell(rid, 10501, Map.of("show", teams > 0 ? 1 : 0, "groups", new com.google.gson.Gson().toJson(groups)));
    }

    /** A manager starts the room's timed PK: the teams "groupRed" and "groupBlue" (their users in JSON, by uid), "times" s long, its words "content". */
    private Object startTimingPk(ApiServer.Call call) throws ApiServer.ApiError {
        fields(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        if (server.roomActions.role(rid, call.requireUser().uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
        TimedPk pk = new TimedPk(uids(call.get("groupRed")), uids(call.get("groupBlue")), ApiServer.parseIntOrZero(call.get("times")),
                call.params.getOrDefault("content", ""));
        server.roomActions.room(rid).timedPk = pk;
        return Map.of("times", pk.times());
    }

    private static List<Integer> uids(String team) {
        List<Integer> uids = new ArrayList<>();
        com.google.gson.JsonParser.parseString(team).getAsJsonArray().forEach(user -> uids.add(user.getAsJsonObject().get("uid").getAsInt()));
        return uids;
    }

    /** The users who gave "touid" gifts in the room since its calculator was cleared, most coins first, 20 from "page" (an offset). */
    private Object charmRank(ApiServer.Call call) throws ApiServer.ApiError {
        fields(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(givers(rid, ApiServer.parseIntOrZero(call.get("touid"))).entrySet());
        ranked.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        int start = ApiServer.parseIntOrZero(call.params.getOrDefault("page", "0"));
        for (int i = start; i < Math.min(ranked.size(), start + 20); i++) {
            ApiServer.User user = server.users.get(ranked.get(i).getKey());
            list.add(Map.of("uid", user.uid, "nick", user.nick, "avatar", "", "value", ranked.get(i).getValue(), "ranking", i + 1));
        }
        return Map.of("list", list);
    }

    /**
     * The users who sent gifts in room "rid" (in any room without one) by their coins, most first, 20 from "start"; "type"
     * 0 the last day's gifts, 1 the last week's, 2 all: {ranklist, myself}, the caller's own row (rank 0 with none).
     */
    private Object contributeRank(ApiServer.Call call) throws ApiServer.ApiError {
        int me = call.requireUser().uid;
        int rid = ApiServer.parseIntOrZero(call.params.getOrDefault("rid", "0"));
        int type = ApiServer.parseIntOrZero(call.params.getOrDefault("type", "0"));
        long since = type == 2 ? 0 : System.currentTimeMillis() - (type == 1 ? 7 : 1) * 24 * 3600 * 1000L;
        Map<Integer, Long> coins = new LinkedHashMap<>(), last = new LinkedHashMap<>();
        gifts.stream().filter(gift -> (rid == 0 || gift.rid() == rid) && gift.at() >= since).forEach(gift -> {
            coins.merge(gift.from(), gift.coins(), Long::sum);
            last.put(gift.from(), gift.at());
        });
        List<Integer> ranked = new ArrayList<>(coins.keySet());
        ranked.sort((a, b) -> Long.compare(coins.get(b), coins.get(a)));
        List<Map<String, Object>> list = new ArrayList<>();
        int start = ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"));
        for (int i = Math.max(0, start); i < Math.min(ranked.size(), start + 20); i++) {
            list.add(contributor(ranked.get(i), i + 1, coins, last));
        }
        return Map.of("ranklist", list, "myself", contributor(me, ranked.indexOf(me) + 1, coins, last));
    }

    private Map<String, Object> contributor(int uid, int rank, Map<Integer, Long> coins, Map<Integer, Long> last) {
        return Map.of("userId", uid, "name", server.users.get(uid).nick, "avatarUrl", "", "score", coins.getOrDefault(uid, 0L),
                "rank", rank, "timestamp", last.getOrDefault(uid, 0L));
    }
}
