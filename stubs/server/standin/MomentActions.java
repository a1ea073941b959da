/*
 * Part of the API server stand-in (ApiServer): the actions of issue 21's moment, bottle, private chat and sharing
 * jobs, answered from the stand-in's moments, users and follows.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class MomentActions {
    private final ApiServer server;

    MomentActions(ApiServer server) {
        this.server = server;
        server.on("bottle.deleteSong", this::deleteMoment);
        // the chat tab's friends page and its search: the users who follow the caller and whom the caller follows
        server.on("user.getFriendList", call -> friends(call.requireUser().uid, "").stream()
                .skip(Math.max(0, Integer.parseInt(call.params.getOrDefault("start", "0")))).limit(FRIEND_PAGE).collect(Collectors.toList()));
        server.on("search.friendSearch", call -> friends(call.requireUser().uid, call.get("nick")));
    }

    static final int FRIEND_PAGE = 20;

    /** The caller's friends (both follow each other) by uid whose nick holds the word, each {uid, nick, avatar, state 0}. */
    private List<Map<String, Object>> friends(int uid, String word) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ApiServer.User user : new TreeMap<>(server.users).values()) {
            if (server.follows(uid).contains(user.uid) && server.follows(user.uid).contains(uid) && user.nick.contains(word)) {
                list.add(Map.of("uid", user.uid, "nick", user.nick, "avatar", "", "state", 0));
            }
        }
        return list;
    }

    /** bottle.deleteSong: the caller's moment "id" goes; another's, or none, is refused (2). */
    private Object deleteMoment(ApiServer.Call call) throws ApiServer.ApiError {
        int uid = call.requireUser().uid;
        String id = call.get("id");
        if (!server.moments.removeIf(m -> String.valueOf(m.get("usid")).equals(id) && m.get("uid").equals(uid))) {
            throw new ApiServer.ApiError(2, "no such moment of yours");
        }
        return Map.of();
    }
}
