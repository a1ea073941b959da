/*
 * The API stand-in's actions inside a voice room: each room's seats (who sits, locks, mutes and mic bans),
 * its admins and the users blocked from it, kept beside ApiServer.rooms. Each change is told to the room's IM group
 * as the program's server tells it, through the IM stand-in's own side: a custom message from "9999" whose
 * description is {type, rid}, its data the payload and its extension {MsgTimeStamp, Seq}: 10300 the seat list
 * (micList: uid, lock, mic_mute_op, mic_mute_op_admin per seat), 10700 a user put out of the room, 10800 a role change,
 * 12001 the room's users (their count and first three) each time one enters or leaves its group, 10200 a user who
 * entered (joinRoom and its group), 10401 a user who took a seat; a manager's invitation to a seat (10403) goes to the
 * invitee alone.
 * A room's users are the members of its IM group. A user leaving a room gives up their seat (quitMic); a blocked user's
 * join is refused with code 34567, whose message the program shows. Beside them: the gifts a user was sent (the card's
 * gift wall), the online list's "Follow all" and a room's VIP members and the caller's VIP (PartyActions.vips), the
 * applications to join it that a manager passes or refuses, and a manager's new cover for the room.
 */
package standin;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RoomActions {
    /** The seats of a room, as the room screen lays them out; seat 0 is the owner's. */
    static final int SEATS = 8;

    /** One room's state: the uid on each seat (0 empty), each seat's lock, mutes and bans by uid, admins, blocked uids. */
    public static final class Room {
        public final int[] seat = new int[SEATS];
        public final int[] lock = new int[SEATS];
        public final Map<Integer, Integer> muted = new ConcurrentHashMap<>();
        public final Map<Integer, Integer> banned = new ConcurrentHashMap<>();
        public final Set<Integer> admins = ConcurrentHashMap.newKeySet();
        public final Set<Integer> blocked = ConcurrentHashMap.newKeySet();
        /** The users whose join of the room's VIP waits for a manager's pass, in the order they asked. */
        public final Set<Integer> vipApplicants = new java.util.concurrent.CopyOnWriteArraySet<>();
        /** The users a manager invited to a seat, by uid: the seat (-1 the first free one), until they take one. */
        public final Map<Integer, Integer> invited = new ConcurrentHashMap<>();
        /** Its timed PK, the last a manager started (RoomMenuActions). */
        public volatile RoomMenuActions.TimedPk timedPk;

        int seatOf(int uid) {
            for (int i = 0; i < SEATS; i++) {
                if (seat[i] == uid) {
                    return i;
                }
            }
            return -1;
        }
    }

    private final ApiServer server;
    private final Gson gson = new Gson();
    private final AtomicLong seq = new AtomicLong();
    /** The rooms' states by room id. */
    public final Map<Integer, Room> states = new ConcurrentHashMap<>();

    RoomActions(ApiServer server) {
        this.server = server;
        server.on("Action/RoomApi.joinRoom", this::joinRoom);
        server.on("Action/RoomApi.joinMic", this::joinMic);
        server.on("Action/RoomApi.quitMic", this::quitMic);
        server.on("Action/RoomApi.lockMic", this::lockMic);
        server.on("Action/RoomApi.mute", this::mute);
        server.on("Action/RoomApi.kickUser", call -> putOut(call, false));
        server.on("Action/RoomApi.blockade", call -> "0".equals(call.params.get("type")) ? unblock(call) : putOut(call, true));
        server.on("room.addRole", call -> setAdmin(call, true));
        server.on("room.delRole", call -> setAdmin(call, false));
        server.on("Action/RoomApi.batchGetUserInfo", this::usersInfo);
        server.on("Action/RoomApi.heartbeat", call -> Map.of("rid", rid(call)));
        server.on("room.getUserOnlineList", call -> Map.of("users", online(call, false)));
        server.on("room.getUserOnlineListV2", call -> Map.of("users", online(call, true)));
        server.on("room.getRoomInfo", this::roomInfo);
        server.on("room.getHotvalAndMedal", this::hotvalAndMedal);
        server.on("room.updateRoomInfo", this::updateRoomInfo);
        server.on("room.getBlackList", this::blocked);
        server.on("room.getAdminList", this::admins);
        server.on("gift.getTopUserGiftMap", this::topGifts);
        server.on("user.batchSubcribe", this::followAll);
        server.on("room.getVipList", this::vipList);
        server.on("room.getRoomVipInfo", this::vipInfo);
        server.on("room.applyJoinVipList", this::vipApplicants);
        server.on("room.auditJoinVip", this::auditVip);
        server.on("room.updateRoomImg", this::updateRoomImg);
        server.on("room.getGameToolConf", call -> Map.of("tools", server.rooms.getOrDefault(
                ApiServer.parseIntOrZero(call.get("roomId")), Map.of()).getOrDefault("tools", List.of()), "options", List.of()));
        server.on("Action/RoomAct.getHitCallGift", this::hitCallGift);
        server.on("Action/LiveRoom.getRoomInfo", this::liveRoomInfo);
        server.on("Action/LiveRoom.updateRoom", this::updateRoomInfo);
        server.on("Action/LiveRoom.updateRoomImg", this::updateRoomImg);
        V2TIMGroupManager.memberChanged = group -> {
            if (server.rooms.containsKey(ApiServer.parseIntOrZero(group))) {
                tellAudience(ApiServer.parseIntOrZero(group));
            }
        };
    }

    /**
     * The hit-call room's gift (the room's "hitCallGift", a gift id) as unnamed.RoomGiftInfo reads it: gid, price, name,
     * charm (its "charm", else its price), buttonIcon and smallIcons (its image); none (null) when the room has none.
     */
    private Object hitCallGift(ApiServer.Call call) throws ApiServer.ApiError {
        room(rid(call));
        Map<String, Object> gift = server.gifts.get(ApiServer.parseIntOrZero(
                String.valueOf(server.rooms.get(rid(call)).getOrDefault("hitCallGift", 0))));
        if (gift == null) {
            return null;
        }
        String image = String.valueOf(gift.getOrDefault("image", ""));
        return Map.of("gid", gift.get("id"), "price", gift.get("price"), "name", gift.get("name"),
                "charm", gift.getOrDefault("charm", gift.get("price")), "buttonIcon", image, "smallIcons", List.of(image));
    }

    /**
     * The live room's settings page (unnamed.LiveRoomInfo): the user's role ("500" owner, "200" admin, "0"), the room's
     * icon as avatarUrl and iconUrl, its title as name, its users (its IM group's members) counted as number, its bulletin
     * as notice, its subtitle as description.
     */
    private Object liveRoomInfo(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        Map<String, Object> fields = server.rooms.get(rid);
        return Map.of("role", String.valueOf(role(rid, call.requireUser().uid)), "avatarUrl", fields.getOrDefault("icon", ""),
                "name", fields.get("title"), "number", V2TIMGroupManager.members(String.valueOf(rid)).size(), "notice", fields.getOrDefault("bulletin", ""),
                "iconUrl", fields.getOrDefault("icon", ""), "description", fields.getOrDefault("subtitle", ""));
    }

    /** The room's state; an unknown room is refused. */
    public Room room(int rid) throws ApiServer.ApiError {
        if (!server.rooms.containsKey(rid)) {
            throw new ApiServer.ApiError(1, "no such room");
        }
        return states.computeIfAbsent(rid, k -> new Room());
    }

    private static int rid(ApiServer.Call call) throws ApiServer.ApiError {
        return ApiServer.parseIntOrZero(call.get("rid"));
    }

    /** 500 for the room's owner (its "owner" field), 200 for its admins, else 0. */
    int role(int rid, int uid) {
        Object owner = server.rooms.getOrDefault(rid, Map.of()).get("owner");
        return owner instanceof Number && ((Number) owner).intValue() == uid ? 500
                : states.containsKey(rid) && states.get(rid).admins.contains(uid) ? 200 : 0;
    }

    private void requireManager(int rid, int uid) throws ApiServer.ApiError {
        if (role(rid, uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
    }

    /**
     * ApiServer's joinRoom for any user not blocked from the room, with the user's role in the room; the room's group
     * gets its owner and mic mode as attributes, and the seat list once the user is in the group.
     */
    @SuppressWarnings("unchecked")
    private Object joinRoom(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int uid = call.requireUser().uid;
        if (room.blocked.contains(uid)) {
            throw new ApiServer.ApiError(34567, "you are blocked from this room");  // the code whose message the program shows
        }
        Map<String, Object> data = (Map<String, Object>) server.joinRoom(call);
        ((Map<String, Object>) data.get("userInfo")).put("role", role(rid, uid));
        Map<String, Object> fields = server.rooms.get(rid);
        Map<String, String> attributes = attributes(fields);
        if (fields.get("owner") instanceof Number) {
            ApiServer.User owner = server.users.get(((Number) fields.get("owner")).intValue());
            attributes.put("ownerInfo", gson.toJson(Map.of("uid", owner.uid, "role", 500, "nick", owner.nick)));
        }
        V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), attributes);
        ApiServer.User user = call.user;
        whenInGroup(rid, uid, () -> {
            tellSeats(rid);
            tell(rid, 10200, Map.of("uid", uid, "nick", user.nick, "avatar", server.avatarUrl(user), "role", role(rid, uid)));  // the room sees them enter
        });
        return data;
    }

    /** Runs told on its own thread once the user is in the room's IM group (waiting up to 10 s for the join). */
    static void whenInGroup(int rid, int uid, Runnable told) {
        Thread thread = new Thread(() -> {
            for (int wait = 0; wait < 100 && !V2TIMGroupManager.members(String.valueOf(rid)).contains(String.valueOf(uid)); wait++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            told.run();
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** The room group's attributes of the room's fields: roomInfo (name, bulletin, topic, cover, theme, join rule) and roomStatus (mic mode, password). */
    Map<String, String> attributes(Map<String, Object> fields) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("rname", fields.get("title"));
        info.put("bulletin", fields.getOrDefault("bulletin", ""));
        info.put("avatar", fields.getOrDefault("icon", ""));
        info.put("game_type", String.valueOf(fields.getOrDefault("game_type", "0")));
        info.put("talk_topic", fields.getOrDefault("subtitle", ""));
        info.put("pic_url", fields.getOrDefault("icon", ""));
        info.put("themeUrl", fields.getOrDefault("themeUrl", ""));
        info.put("join_vip_type", fields.getOrDefault("join_vip_type", 1));
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("roomInfo", gson.toJson(info));
        attributes.put("roomStatus", gson.toJson(Map.of("mic_mode", fields.getOrDefault("mic_mode", 0), "passwd", fields.getOrDefault("passwd", ""))));
        return attributes;
    }

    /**
     * The room's info page (unnamed.ChatRoom; the music room's too): its name, owner, cover, game type, bulletin, topic,
     * password, mic mode, switch, the caller's role as roomType, its users' count and whether the caller collected it
     * (pinned).
     */
    private Object roomInfo(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        int uid = call.requireUser().uid;
        Map<String, Object> fields = server.rooms.get(rid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("rid", String.valueOf(rid));
        info.put("rname", fields.get("title"));
        info.put("title", fields.get("title"));
        info.put("owner", String.valueOf(fields.getOrDefault("owner", "")));
        info.put("bulletin", fields.getOrDefault("bulletin", ""));
        info.put("avatar", fields.getOrDefault("icon", ""));
        info.put("game_type", String.valueOf(fields.getOrDefault("game_type", "0")));
        info.put("talk_topic", fields.getOrDefault("subtitle", ""));
        info.put("signature", fields.getOrDefault("subtitle", ""));
        info.put("passwd", fields.getOrDefault("passwd", ""));
        info.put("mic_mode", fields.getOrDefault("mic_mode", 0));
        info.put("switch", fields.getOrDefault("switch", 0));
        info.put("roomType", String.valueOf(role(rid, uid)));
        info.put("member_count", V2TIMGroupManager.members(String.valueOf(rid)).size());
        Set<Integer> collected = server.party.collects.get(uid);
        info.put("pinned", collected != null && collected.contains(rid) ? 1 : 0);
        return info;
    }

    /**
     * Each known room of "rids" (comma-separated) in the fields of unnamed.RoomInfoData: rid, title, type and mode
     * (0 unless the room's fields set them), tags, hot_value and medal (none unless set).
     */
    private Object hotvalAndMedal(ApiServer.Call call) throws ApiServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String rid : call.get("rids").split(",")) {
            Map<String, Object> fields = server.rooms.get(ApiServer.parseIntOrZero(rid));
            if (fields != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("rid", rid);
                info.put("title", fields.get("title"));
                info.put("type", String.valueOf(fields.getOrDefault("type", 0)));
                info.put("mode", fields.getOrDefault("mode", 0));
                info.put("tags", fields.getOrDefault("tags", List.of()));
                info.put("hot_value", fields.getOrDefault("hot_value", 0));
                info.put("medal", fields.getOrDefault("medal", List.of()));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * A manager changes the room's name (rname), bulletin, topic (talk_topic, signature), password (passwd, empty:
     * none), mic mode (mic_mode) or switch (status); the room's group hears its new info.
     */
    private Object updateRoomInfo(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        requireManager(rid, call.requireUser().uid);
        Map<String, Object> fields = server.rooms.get(rid);
        Map<String, String> names = Map.of("rname", "title", "bulletin", "bulletin", "talk_topic", "subtitle", "signature", "subtitle", "passwd", "passwd");
        names.forEach((param, field) -> {
            if (call.params.containsKey(param)) {
                fields.put(field, call.params.get(param));
            }
        });
        if (call.params.containsKey("mic_mode")) {
            fields.put("mic_mode", ApiServer.parseIntOrZero(call.params.get("mic_mode")));
        }
        if (call.params.containsKey("status")) {
            fields.put("switch", ApiServer.parseIntOrZero(call.params.get("status")));
        }
        V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), attributes(fields));
        return Map.of("rid", rid);
    }

    /**
     * Seats "touid" (the caller when none; another user only by a manager) on seat "pos", or on the first
     * free unlocked seat after the owner's when pos is -1; a user already seated moves. A taken or locked seat is
     * refused. The room is told who took which seat (10401). A manager's invite (invite 1) of another user seats no one:
     * only the invitee is told (10403), whose own joinMic takes the seat.
     */
    private Object joinMic(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.params.getOrDefault("touid", "0"));
        uid = uid > 0 ? uid : caller;
        if (uid != caller) {
            requireManager(rid, caller);
            if ("1".equals(call.params.get("invite"))) {
                return invite(call, rid, room, uid);
            }
        }
        int pos;
        synchronized (room) {
            pos = ApiServer.parseIntOrZero(call.params.getOrDefault("pos", "-1"));
            if (pos < 0) {
                for (int i = 1; i < SEATS && pos < 0; i++) {
                    pos = room.seat[i] == 0 && room.lock[i] == 0 ? i : -1;
                }
            }
            if (pos < 0 || pos >= SEATS) {
                throw new ApiServer.ApiError(30004, "no free seat");
            }
            if (room.seat[pos] != 0 && room.seat[pos] != uid || room.lock[pos] != 0 && role(rid, caller) == 0) {
                throw new ApiServer.ApiError(30005, room.seat[pos] != 0 ? "the seat is taken" : "the seat is locked");
            }
            int old = room.seatOf(uid);
            if (old >= 0) {
                room.seat[old] = 0;
            }
            room.seat[pos] = uid;
            room.invited.remove(uid);
        }
        tellSeats(rid);
        ApiServer.User user = server.users.get(uid);
        if (user != null) {
            tell(rid, 10401, Map.of("uid", uid, "nick", user.nick, "avatar", server.avatarUrl(user), "pos", pos,
                    "micType", ApiServer.parseIntOrZero(call.params.getOrDefault("micType", "0"))));
        }
        return Map.of("pos", room.seatOf(uid));
    }

    /**
     * A manager invites user uid to seat "pos": kept as the room's invitation and told to the invitee alone, as a
     * message of "9999" to them (10403: to, from, fromNick, fromAvatar, pos, micType), whose Accept asks for the seat.
     */
    private Object invite(ApiServer.Call call, int rid, Room room, int uid) throws ApiServer.ApiError {
        if (!server.users.containsKey(uid)) {
            throw new ApiServer.ApiError(4, "no such user");
        }
        int pos = ApiServer.parseIntOrZero(call.params.getOrDefault("pos", "-1"));
        room.invited.put(uid, pos);
        long now = System.currentTimeMillis();
        V2TIMMessageManager.postToUser(String.valueOf(uid), "9999", gson.toJson(Map.of("to", uid, "from", call.user.uid, "fromNick", call.user.nick,
                "fromAvatar", server.avatarUrl(call.user), "pos", pos, "micType", ApiServer.parseIntOrZero(call.params.getOrDefault("micType", "0"))))
                .getBytes(StandardCharsets.UTF_8), gson.toJson(Map.of("type", 10403, "rid", rid)),
                gson.toJson(Map.of("MsgTimeStamp", now, "Seq", seq.updateAndGet(last -> Math.max(last + 1, now)))).getBytes(StandardCharsets.UTF_8));
        return Map.of("pos", pos, "invite", 1);
    }

    /** Takes "touid" (the caller when none; another user only by a manager) off their seat. */
    private Object quitMic(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.params.getOrDefault("touid", "0"));
        uid = uid > 0 ? uid : caller;
        if (uid != caller) {
            requireManager(rid, caller);
        }
        synchronized (room) {
            int pos = room.seatOf(uid);
            if (pos < 0) {
                throw new ApiServer.ApiError(30006, "not on a seat");
            }
            room.seat[pos] = 0;
        }
        tellSeats(rid);
        return Map.of("pos", -1);
    }

    /** A manager locks seat "pos" (op 1) or unlocks it (op 0). */
    private Object lockMic(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        requireManager(rid, call.requireUser().uid);
        int pos = ApiServer.parseIntOrZero(call.get("pos"));
        if (pos < 0 || pos >= SEATS) {
            throw new ApiServer.ApiError(1, "no such seat");
        }
        room.lock[pos] = ApiServer.parseIntOrZero(call.params.getOrDefault("op", "0")) == 0 ? 0 : 1;
        tellSeats(rid);
        return Map.of("pos", pos, "lock", room.lock[pos]);
    }

    /** The caller's own mic mute ("touid" the caller: mic_mute_op = op), or a manager's mic ban of another (mic_mute_op_admin = op). */
    private Object mute(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.get("touid"));
        int op = ApiServer.parseIntOrZero(call.params.getOrDefault("op", "0")) == 0 ? 0 : 1;
        if (uid == caller) {
            room.muted.put(uid, op);
        } else {
            requireManager(rid, caller);
            room.banned.put(uid, op);
        }
        tellSeats(rid);
        return Map.of("touid", uid, "op", op);
    }

    /** A manager puts "touid" out of the room (kickUser), and with blockade keeps them out; the owner can't be put out. */
    private Object putOut(ApiServer.Call call, boolean block) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.get("touid"));
        requireManager(rid, caller);
        if (role(rid, uid) == 500 || uid == caller) {
            throw new ApiServer.ApiError(403, "this user can't be put out of the room");
        }
        if (block) {
            room.blocked.add(uid);
        }
        synchronized (room) {
            int pos = room.seatOf(uid);
            if (pos >= 0) {
                room.seat[pos] = 0;
            }
        }
        ApiServer.User user = server.users.get(uid);
        tell(rid, 10700, Map.of("uid", uid, "nick", user == null ? "" : user.nick, "opUid", caller, "type", block ? 1 : 0));
        tellSeats(rid);
        return Map.of("touid", uid);
    }

    /** A manager lets "touid" back into the room (blockade type 0, the blacklist page's row). */
    private Object unblock(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        requireManager(rid, call.requireUser().uid);
        int uid = ApiServer.parseIntOrZero(call.get("touid"));
        room.blocked.remove(uid);
        return Map.of("touid", uid);
    }

    /** The owner makes "fromUserId" an admin of the room, or no longer one. */
    private Object setAdmin(ApiServer.Call call, boolean admin) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.get("fromUserId"));
        if (role(rid, caller) != 500 || !server.users.containsKey(uid)) {
            throw new ApiServer.ApiError(403, "only the owner names a room's admins");
        }
        int old = role(rid, uid);
        if (admin) {
            room.admins.add(uid);
        } else {
            room.admins.remove(uid);
        }
        tell(rid, 10800, Map.of("uid", uid, "opUid", caller, "roleOld", old, "roleNew", role(rid, uid)));
        return Map.of("uid", uid, "role", role(rid, uid));
    }

    /** The users "uids" (comma separated) as the room shows them: uid, nick and their role in room "rid". */
    private Object usersInfo(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : call.get("uids").split(",")) {
            ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(id));
            if (user != null) {
                list.add(Map.of("uid", user.uid, "nick", user.nick, "role", role(rid, user.uid)));
            }
        }
        return Map.of("list", list);
    }

    /**
     * The room's users (its IM group's members) from "start", 20 a page: uid, nick and role, or as members
     * (RoomMember rows: {uid, nickname, user, relation "1" when the caller follows them, subscribed}).
     */
    private List<Object> online(ApiServer.Call call, boolean members) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        Set<Integer> followed = server.follows(call.requireUser().uid);
        List<Object> page = new ArrayList<>();
        new java.util.TreeSet<>(V2TIMGroupManager.members(String.valueOf(rid))).stream()
                .skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(20).forEach(id -> {
                    ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(id));
                    if (user != null) {
                        Map<String, Object> info = Map.of("uid", user.uid, "nick", user.nick, "role", role(rid, user.uid));
                        String relation = followed.contains(user.uid) ? "1" : "0";
                        page.add(members ? Map.of("uid", user.uid, "nickname", user.nick, "user", info, "relation", relation, "subscribed", relation) : info);
                    }
                });
        return page;
    }

    /** The users blocked from the room from "start", 20 a page (uid, nick), as a manager sees them. */
    private Object blocked(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        requireManager(rid, call.requireUser().uid);
        List<Object> page = new ArrayList<>();
        new java.util.TreeSet<>(room.blocked).stream().skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(20)
                .map(server.users::get).forEach(user -> page.add(Map.of("uid", String.valueOf(user.uid), "nick", user.nick)));
        return page;
    }

    /** The admins of room "rid", by uid, 20 from "start": uid and nick. */
    private Object admins(ApiServer.Call call) throws ApiServer.ApiError {
        Room room = room(rid(call));
        call.requireUser();
        List<Object> page = new ArrayList<>();
        new java.util.TreeSet<>(room.admins).stream().skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(20)
                .map(server.users::get).forEach(user -> page.add(Map.of("uid", String.valueOf(user.uid), "nick", user.nick)));
        return page;
    }

    /** The gifts user "touid" was sent (unnamed.GiftBundle, the card's gift wall), most sent first. */
    /** user.batchSubcribe (the online list's "Follow all"): the caller follows each known user of "ids" (comma-separated) but themselves. */
    private Object followAll(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User me = call.requireUser();
        List<Integer> followed = new ArrayList<>();
        for (String id : call.get("ids").split(",")) {
            int uid = ApiServer.parseIntOrZero(id.trim());
            if (uid != me.uid && server.users.containsKey(uid) && server.follows(me.uid).add(uid)) {
                ProfileActions.noticeFollow(me, uid);
                followed.add(uid);
            }
        }
        return Map.of("ids", followed);
    }

    private Object topGifts(ApiServer.Call call) throws ApiServer.ApiError {
        List<Map<String, Object>> gifts = new ArrayList<>();
        server.receivedGifts.getOrDefault(ApiServer.parseIntOrZero(call.get("touid")), Map.of()).entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(sent -> {
                    Map<String, Object> gift = server.gifts.get(sent.getKey());
                    if (gift != null) {
                        gifts.add(Map.of("id", sent.getKey(), "name", gift.get("name"), "price", gift.get("price"), "count", sent.getValue(),
                                "imageUrl", gift.getOrDefault("image", "")));
                    }
                });
        return Map.of("count", gifts.size(), "gifts", gifts);
    }

    /** The room's VIP members (the users who joined its VIP) whose names hold "search", "pageSize" a page from "page" (0 first), as RoomMember rows. */
    private Object vipList(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = ApiServer.parseIntOrZero(call.params.getOrDefault("rid", call.params.getOrDefault("", "0")));  // VipListViewModel names the room under ""
        room(rid);
        int size = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("pageSize", "20")));
        int page = Math.max(0, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "0")));
        String search = call.params.getOrDefault("search", "");
        List<Object> list = new ArrayList<>();
        new java.util.TreeMap<>(server.party.vips).forEach((uid, rooms) -> {
            ApiServer.User user = server.users.get(uid);
            if (rooms.contains(rid) && user != null && user.nick.contains(search)) {
                list.add(Map.of("uid", uid, "userId", uid, "nickname", user.nick, "idType", role(rid, uid)));
            }
        });
        return Map.of("list", list.subList(Math.min(page * size, list.size()), Math.min((page + 1) * size, list.size())));
    }

    /** The caller's VIP in room "rid" (unnamed.RoomVipInfo): level 1 once joined, else 0 with the room's join rule. */
    private Object vipInfo(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        boolean member = server.party.vips.getOrDefault(call.requireUser().uid, Set.of()).contains(rid);
        int joinMode = ApiServer.parseIntOrZero(String.valueOf(server.rooms.get(rid).getOrDefault("join_vip_type", 1)));
        boolean asked = member || room(rid).vipApplicants.contains(call.user.uid);
        return Map.of("level", member ? 1 : 0, "applyInfo", Map.of("requirement", "", "applyStatus", asked ? 1 : 0),
                "seatInfo", Map.of("fullStatus", 0, "joinMode", joinMode));
    }

    /** A manager's Apply tab: the users asking to join the room's VIP, "pageSize" from "page" (the rows loaded), as RoomMember rows. */
    private Object vipApplicants(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        requireManager(rid, call.requireUser().uid);
        List<Object> list = new ArrayList<>();
        room.vipApplicants.stream().skip(ApiServer.parseIntOrZero(call.params.getOrDefault("page", "0")))
                .limit(Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("pageSize", "20")))).map(server.users::get)
                .forEach(user -> list.add(Map.of("uid", user.uid, "userId", user.uid, "nickname", user.nick,
                        "avatarUrl", server.avatarUrl(user))));
        return Map.of("list", list);
    }

    /** A manager passes ("type" pass: the user joins the room's VIP, the room told 11601) or refuses (fail) the application of "applyUserId". */
    private Object auditVip(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        Room room = room(rid);
        requireManager(rid, call.requireUser().uid);
        ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(call.get("applyUserId")));
        if (user == null || !room.vipApplicants.remove(user.uid)) {
            throw new ApiServer.ApiError(1, "no such application");
        }
        if ("pass".equals(call.get("type"))) {
            server.party.vips.computeIfAbsent(user.uid, uid -> ConcurrentHashMap.newKeySet()).add(rid);
            tell(rid, 11601, Map.of("msg", user.nick + " joined the room's VIP"));
        }
        return Map.of("type", call.get("type"));
    }

    /** A manager's new cover for the room (file part "photo"), kept as its icon, which its info, lists and group show. */
    private Object updateRoomImg(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = rid(call);
        room(rid);
        requireManager(rid, call.requireUser().uid);
        byte[] photo = call.files.get("photo");
        if (photo == null) {
            throw new ApiServer.ApiError(1, "missing photo");
        }
        String path = "/photo/" + (server.photos.size() + 1) + ".jpg";
        server.photos.put(path, photo);
        Map<String, Object> fields = server.rooms.get(rid);
        fields.put("icon", server.baseUrl() + path);
        V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), attributes(fields));
        return Map.of("rid", rid, "pic_url", fields.get("icon"));
    }

    /** Tells the room's group its seat list. */
    void tellSeats(int rid) {
        Room room = states.computeIfAbsent(rid, k -> new Room());
        List<Map<String, Object>> micList = new ArrayList<>();
        synchronized (room) {
            for (int i = 0; i < SEATS; i++) {
                micList.add(Map.of("uid", room.seat[i], "lock", room.lock[i],
                        "mic_mute_op", room.muted.getOrDefault(room.seat[i], 0), "mic_mute_op_admin", room.banned.getOrDefault(room.seat[i], 0)));
            }
        }
        tell(rid, 10300, Map.of("micList", micList));
    }

    /** Tells the room's group (12001) its users' count (userCnt) and its first three users by uid (topList: uid, nick, avatar). */
    void tellAudience(int rid) {
        Set<String> members = V2TIMGroupManager.members(String.valueOf(rid));
        List<Map<String, Object>> top = new ArrayList<>();
        new java.util.TreeSet<>(members).stream().map(id -> server.users.get(ApiServer.parseIntOrZero(id))).filter(java.util.Objects::nonNull).limit(3)
                .forEach(user -> top.add(Map.of("uid", user.uid, "nick", user.nick,
                        "avatar", user.avatar == null ? "" : server.baseUrl() + "/avatar/" + user.uid + "?v=" + java.util.Arrays.hashCode(user.avatar))));
        tell(rid, 12001, Map.of("userCnt", members.size(), "topList", top));
    }

    /** Posts a message of the type to the room's group, as the program's server does. */
    public void tell(int rid, int type, Object data) {
        long now = System.currentTimeMillis();
        long next = seq.updateAndGet(last -> Math.max(last + 1, now));
        V2TIMMessageManager.postToGroup(String.valueOf(rid), "9999", gson.toJson(data).getBytes(StandardCharsets.UTF_8),
                gson.toJson(Map.of("type", type, "rid", rid)), gson.toJson(Map.of("MsgTimeStamp", now, "Seq", next)).getBytes(StandardCharsets.UTF_8));
    }
}
