/*
 * Part of the API server stand-in (ApiServer): the couples' courting. A user asks another, who has no partner,
 * to be a couple with a ring the asker holds (couple.onAskCouple); the asked user answers (couple.onAnswerCouple), and an
 * accepted ask makes the two a couple in ShopActions' couples, which the profiles' cp_info show. Over IM, as the program's
 * MessageListener reads them, the asked user gets the ask (type 603: the asker's imCPMsgBody with its ask_id) and the
 * asker the answer (type 606: ret 1 accepted, else 2, from_uid, to_uid, ask_id), each from the other user.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The courting actions and the open asks; registered by one line at the end of ApiServer's constructor. */
public final class CoupleActions {
    /** The open asks by id, each {id, from_uid, to_uid, ring_id, content}. */
    public final Map<Integer, Map<String, Object>> asks = new ConcurrentHashMap<>();
    private final AtomicInteger lastAsk = new AtomicInteger();

    CoupleActions(ApiServer server) {
        server.on("couple.onAskCouple", call -> {
            int from = call.requireUser().uid;
            int to = ApiServer.parseIntOrZero(call.get("target_uid"));
            int ring = ApiServer.parseIntOrZero(call.get("ring_id"));
            if (to == from || !server.users.containsKey(to)) {
                throw new ApiServer.ApiError(2, "no such user");
            }
            if (server.shop.couples.containsKey(from) || server.shop.couples.containsKey(to)) {
                throw new ApiServer.ApiError(4, "already a couple");
            }
            if (!server.items.getOrDefault(from, Map.of()).containsKey(ring)) {
                throw new ApiServer.ApiError(5, "no such ring");
            }
            int id = lastAsk.incrementAndGet();
            asks.put(id, Map.of("id", id, "from_uid", from, "to_uid", to, "ring_id", ring, "content", call.params.getOrDefault("content", "")));
            Map<String, Object> letter = new java.util.HashMap<>(new com.google.gson.Gson().fromJson(call.params.getOrDefault("imCPMsgBody", "{}"), Map.class));
            letter.put("ask_id", id);
            tell(to, from, 603, letter);
            return Map.of("id", id, "type", 1);
        });
        // the asked user's answer to the open ask of from_uid: op_type 1 accepts it
        server.on("couple.onAnswerCouple", call -> {
            int to = call.requireUser().uid;
            int from = ApiServer.parseIntOrZero(call.get("from_uid"));
            Map<String, Object> ask = asks.values().stream().filter(a -> a.get("from_uid").equals(from) && a.get("to_uid").equals(to))
                    .findFirst().orElseThrow(() -> new ApiServer.ApiError(6, "no such ask"));
            asks.remove(ask.get("id"));
            boolean accepted = "1".equals(call.params.get("op_type")) && !server.shop.couples.containsKey(from) && !server.shop.couples.containsKey(to);
            if (accepted) {
                server.shop.couple(from, to);
            }
            tell(from, to, 606, Map.of("ret", accepted ? 1 : 2, "from_uid", from, "to_uid", to, "ask_id", ask.get("id")));
            return Map.of("is_ok", accepted || !"1".equals(call.params.get("op_type")) ? 1 : 0);  // the answer taken: a no, or a yes that made the couple
        });
    }

    /** Sends user "to" a message of the type from user "from", as the program's server does. */
    static void tell(int to, int from, int type, Map<String, Object> data) {
        com.tencent.imsdk.v2.V2TIMMessageManager.postToUser(String.valueOf(to), String.valueOf(from),
                new com.google.gson.Gson().toJson(data).getBytes(java.nio.charset.StandardCharsets.UTF_8), "{\"type\":" + type + "}", null);
    }
}
