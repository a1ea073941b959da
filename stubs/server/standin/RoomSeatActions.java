/*
 * The API stand-in's seat applications inside a voice room, beside RoomActions: in a room whose seats
 * need approval (its mic_mode 1) a user's own Action/RoomApi.joinMic asks for the seat instead of taking it; the
 * owner or an admin lists the applications (room.getApplyMicList) and seats an applicant with their own joinMic
 * for them. Each change of the number of applications is told to the room's IM group as the program's server tells
 * it: type 10400, {reqNum}.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomSeatActions {
    private final ApiServer server;
    /** Each room's applications by room id: the applicant's uid and the seat asked for, in the order they came. */
    final Map<Integer, Map<Integer, Integer>> applies = new ConcurrentHashMap<>();

    RoomSeatActions(ApiServer server) {
        this.server = server;
        ApiServer.Handler seat = server.actions.get("Action/RoomApi.joinMic");
        server.on("Action/RoomApi.joinMic", call -> joinMic(call, seat));
        server.on("room.getApplyMicList", this::applyList);
    }

    /**
     * A user who asks for a seat for themselves in a room whose seats need approval, who doesn't manage it and wasn't invited, is
     * listed as applying for it; any other joinMic seats as RoomActions does, and an applicant seated is no longer
     * listed.
     */
    private Object joinMic(ApiServer.Call call, ApiServer.Handler seat) throws ApiServer.ApiError {
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        int caller = call.requireUser().uid;
        int uid = ApiServer.parseIntOrZero(call.params.getOrDefault("touid", "0"));
        uid = uid > 0 ? uid : caller;
        Map<Integer, Integer> list = applies.computeIfAbsent(rid, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
        if (uid == caller && server.roomActions.role(rid, caller) == 0 && !server.roomActions.room(rid).invited.containsKey(uid)
                && ApiServer.parseIntOrZero(String.valueOf(server.rooms.get(rid).getOrDefault("mic_mode", 0))) == 1) {
            list.put(uid, ApiServer.parseIntOrZero(call.params.getOrDefault("pos", "-1")));
            server.roomActions.tell(rid, 10400, Map.of("reqNum", list.size()));
            return Map.of("apply", 1, "reqNum", list.size());
        }
        Object seated = seat.handle(call);
        if (list.remove(uid) != null) {
            server.roomActions.tell(rid, 10400, Map.of("reqNum", list.size()));
        }
        return seated;
    }

    /** The room's applications as its owner or an admin sees them: {list: [{targetId, type (the seat asked for), nick, avatar}]}. */
    private Object applyList(ApiServer.Call call) throws ApiServer.ApiError {
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        if (server.roomActions.role(rid, call.requireUser().uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins see its applications");
        }
        List<Object> list = new ArrayList<>();
        new LinkedHashMap<>(applies.getOrDefault(rid, Map.of())).forEach((uid, pos) -> {
            ApiServer.User user = server.users.get(uid);
            list.add(Map.of("targetId", uid, "type", pos, "nick", user.nick,
                    "avatar", user.avatar == null ? "" : server.baseUrl() + "/avatar/" + uid + "?v=" + java.util.Arrays.hashCode(user.avatar)));
        });
        return Map.of("list", list);
    }
}
