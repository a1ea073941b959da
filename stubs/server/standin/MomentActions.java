/*
 * Part of the API server stand-in (ApiServer): the actions of the moments, bottles, private chat and sharing,
 * answered from the stand-in's moments, users and follows.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public final class MomentActions {
    private final ApiServer server;
    /** The moment ids each user has seen, by uid (moment.browseUsids). */
    public final Map<Integer, java.util.Set<String>> browsed = new ConcurrentHashMap<>();

    MomentActions(ApiServer server) {
        this.server = server;
        server.on("bottle.deleteSong", this::deleteMoment);
        // the recommend feed holds a card of the voice sweethearts (is_vioce_sweetheart 1) second on its first page; the
        // pages after it start one moment earlier (from next_normal_index where the program sends it, else start)
        ApiServer.Handler feed = server.actions.get("moment.recomV3");
        server.on("moment.recomV3", call -> {
            String index = call.params.containsKey("next_normal_index") ? "next_normal_index" : "start";
            int start = ApiServer.parseIntOrZero(call.params.getOrDefault(index, "0"));
            if (sweethearts.isEmpty()) {
                return feed.handle(call);
            }
            Map<String, String> params = new LinkedHashMap<>(call.params);
            params.put(index, String.valueOf(Math.max(0, start - 1)));
            Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) feed.handle(new ApiServer.Call(params, call.user)));
            List<Object> list = new ArrayList<>((List<?>) page.get("list"));
            if (start == 0) {
                list.add(Math.min(1, list.size()), Map.of("usid", 0, "is_vioce_sweetheart", 1, "list", sweethearts()));
                list = list.subList(0, Math.min(list.size(), ApiServer.MOMENT_PAGE));
            }
            page.put("list", list);
            page.put("next_normal_index", start + list.size());
            return page;
        });
        // the moment tab's follow feed: the moments of the users I follow, newest first, older than last_usid
        server.on("moment.follow", call -> {
            ApiServer.User me = call.requireUser();
            int last = ApiServer.parseIntOrZero(call.params.getOrDefault("last_usid", "0"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = server.moments.size() - 1; i >= 0 && page.size() < ApiServer.MOMENT_PAGE; i--) {
                Map<String, Object> moment = server.moments.get(i);
                if (server.follows(me.uid).contains((Integer) moment.get("uid")) && (last == 0 || (Integer) moment.get("usid") < last)) {
                    page.add(server.momentAsSeenBy(moment, me));
                }
            }
            return Map.of("list", page);
        });
        // the Follow tab's badge: the moments of the users I follow posted since I last opened that tab, which resets it
        server.on("moment.getFocusNotifyCnt", call -> {
            ApiServer.User me = call.requireUser();
            int seen = focusSeen.getOrDefault(me.uid, 0);
            return (int) server.moments.stream().filter(m -> server.follows(me.uid).contains((Integer) m.get("uid")) && (Integer) m.get("usid") > seen).count();
        });
        server.on("moment.delFocusNotifyCnt", call -> {
            focusSeen.put(call.requireUser().uid, server.moments.stream().mapToInt(m -> (Integer) m.get("usid")).max().orElse(0));
            return 0;
        });
        // a new user's card on the Popular feed (moment.hasHistory): newUser while I have posted no moment, with the
        // first of the topics (its picture, id and name)
        server.on("moment.hasHistory", call -> {
            int uid = call.requireUser().uid;
            Map<String, Object> answer = new LinkedHashMap<>(Map.of("newUser", server.moments.stream().noneMatch(m -> m.get("uid").equals(uid))));
            if (!topics.isEmpty()) {
                answer.put("photo", topics.get(0).getOrDefault("pic_url", ""));
                answer.put("tpid", topics.get(0).get("tpid"));
                answer.put("tname", topics.get(0).get("tp_name"));
            }
            return answer;
        });
        // topics: the recommended ones, a topic's head and its moments (a moment's "tpid")
        server.on("feedTopic.recomList", call -> Map.of("list", topics));
        server.on("feedTopic.info", call -> Map.of("info", topic(call)));
        server.on("moment.topic", this::topicMoments);
        server.on("feedTopic.newUsong", this::topicMoments);  // the topic page's Latest tab
        // a moment posted into a topic (the post screen sends its "tpid") is that topic's
        ApiServer.Handler post = server.actions.get("bottle.uploadSong");
        server.on("bottle.uploadSong", call -> {
            Object tpid = call.params.containsKey("tpid") ? topic(call).get("tpid") : null;
            Map<?, ?> posted = (Map<?, ?>) post.handle(call);
            if (tpid != null) {
                server.moments.stream().filter(m -> m.get("usid").equals(posted.get("usid"))).forEach(m -> m.put("tpid", tpid));
            }
            return posted;
        });
        // a user's Posts page: their moments newest first from "start"; none of mine waits for review here
        server.on("bottle.getUserTimelineExNew", call -> {
            ApiServer.User me = call.requireUser();
            Integer uid = ApiServer.parseIntOrZero(call.get("touid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = server.moments.size() - 1; i >= 0; i--) {
                if (uid.equals(server.moments.get(i).get("uid"))) {
                    list.add(server.momentAsSeenBy(server.moments.get(i), me));
                }
            }
            return list.stream().skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(ApiServer.MOMENT_PAGE).collect(Collectors.toList());
        });
        // the moments a user scrolled past in version B's moment list: their ids, comma-separated, kept as seen
        server.on("moment.browseUsids", call -> {
            browsed.computeIfAbsent(call.requireUser().uid, k -> ConcurrentHashMap.newKeySet()).addAll(List.of(call.get("usids").split(",")));
            return Map.of();
        });
        server.on("bottle.getCensorIngUSongCnt", call -> {
            call.requireUser();
            return Map.of("censorCnt", 0);  // posts go out at once: the stand-in reviews none
        });
        // the chat tab's friends page and its search: the users who follow the caller and whom the caller follows
        server.on("user.getFriendList", call -> friends(call.requireUser().uid, "").stream()
                .skip(Math.max(0, Integer.parseInt(call.params.getOrDefault("start", "0")))).limit(FRIEND_PAGE).collect(Collectors.toList()));
        server.on("search.friendSearch", call -> friends(call.requireUser().uid, call.get("nick")));
        // the moment detail: the moment, its comments (a gift sent on it with a remark), deleting my comment
        server.on("comment.bottleInfoNew", call -> server.momentAsSeenBy(moment(call), call.requireUser()));
        server.on("comment.bottleCommentList", call -> comments(call).stream()
                .skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(FRIEND_PAGE).collect(Collectors.toList()));
        server.on("gift.sendPrivateGift", this::sendPrivateGift);
        server.on("comment.delMyComment", call -> {
            int uid = call.requireUser().uid;
            String id = call.get("sc_id");
            if (!comments(call).removeIf(c -> String.valueOf(c.get("id")).equals(id) && ((Map<?, ?>) c.get("from_info")).get("uid").equals(uid))) {
                throw new ApiServer.ApiError(2, "no such comment of yours");
            }
            return Map.of();
        });
        // the bottle rank's script upload: a song's artist, name and words, kept with their sender (a missing field is 1)
        server.on("bottle.uploadBottleScript", call -> {
            Map<String, Object> script = new LinkedHashMap<>(Map.of("uid", call.requireUser().uid));
            for (String field : new String[] {"type", "artist", "name", "lyric_first"}) {
                script.put(field, call.get(field));
            }
            scripts.add(script);
            return Map.of();
        });
    }

    /** The newest moment's usid when each user last opened the Follow tab (moment.delFocusNotifyCnt), by uid. */
    public final Map<Integer, Integer> focusSeen = new ConcurrentHashMap<>();

    /** The users whom the server counts as voice sweethearts, by uid. */
    public final java.util.Set<Integer> sweethearts = ConcurrentHashMap.newKeySet();

    /** The voice sweethearts by uid, each {uid, nick, avatar, rid and in_roomX: the room they own, or 0}. */
    private List<Map<String, Object>> sweethearts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int uid : new java.util.TreeSet<>(sweethearts)) {
            ApiServer.User user = server.users.get(uid);
            int rid = server.rooms.values().stream().filter(room -> String.valueOf(uid).equals(String.valueOf(room.get("owner"))))
                    .mapToInt(room -> ((Number) room.get("rid")).intValue()).findFirst().orElse(0);
            if (user != null) {
                list.add(Map.of("uid", String.valueOf(uid), "nick", user.nick, "avatar", "", "rid", rid, "in_roomX", rid));
            }
        }
        return list;
    }

    /** The bottle scripts sent in from the bottle rank's menu, each {uid, type, artist, name, lyric_first}. */
    public final List<Map<String, Object>> scripts = new CopyOnWriteArrayList<>();

    /** The topics, each {tpid, tp_name, description, usong_num}. */
    public final List<Map<String, Object>> topics = new CopyOnWriteArrayList<>();

    /** The moments of topic "tpid", newest first, one page from "start". */
    private Object topicMoments(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User me = call.requireUser();
        Object tpid = topic(call).get("tpid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = server.moments.size() - 1; i >= 0; i--) {
            if (tpid.equals(String.valueOf(server.moments.get(i).get("tpid")))) {
                list.add(server.momentAsSeenBy(server.moments.get(i), me));
            }
        }
        return Map.of("list", list.stream().skip(ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))).limit(ApiServer.MOMENT_PAGE).collect(Collectors.toList()));
    }

    private Map<String, Object> topic(ApiServer.Call call) throws ApiServer.ApiError {
        String tpid = call.get("tpid");
        Map<String, Object> topic = topics.stream().filter(t -> tpid.equals(String.valueOf(t.get("tpid")))).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(2, "no such topic"));
        return counted(topic);
    }

    /** The topic's fields with its post count (usong_num): the moments posted into it. */
    Map<String, Object> counted(Map<String, Object> topic) {
        String tpid = String.valueOf(topic.get("tpid"));
        Map<String, Object> fields = new LinkedHashMap<>(topic);
        fields.put("usong_num", String.valueOf(server.moments.stream().filter(m -> tpid.equals(String.valueOf(m.get("tpid")))).count()));
        return fields;
    }

    /**
     * Tells the moment's poster (or the user a reply answers) of a comment as the server does: an IM notice from the
     * system account 10000 (type 200, msgType 1: the comment's fields), which the program keeps for its notice page.
     */
    private static void notify(int poster, Map<String, Object> comment) {
        Map<String, Object> notice = new LinkedHashMap<>(comment);
        notice.put("msgType", 1);
        notice.put("type", 0);
        notice.put("touid", poster);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("10000", "", null);
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createCustomMessage(
                new com.google.gson.Gson().toJson(notice).getBytes(java.nio.charset.StandardCharsets.UTF_8), "{\"type\":200}", null),
                String.valueOf(poster), null, 0, false, null, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
    }

    /** The comments of each moment by usid, newest first, in the fields of unnamed.SocialComment. */
    public final Map<Integer, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private final AtomicInteger nextComment = new AtomicInteger(1);

    /** The moment "usid"; a deleted one is 34567, as the detail page reads it. */
    private Map<String, Object> moment(ApiServer.Call call) throws ApiServer.ApiError {
        String usid = call.get("usid");
        return server.moments.stream().filter(m -> String.valueOf(m.get("usid")).equals(usid)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(34567, "the moment was deleted"));
    }

    private List<Map<String, Object>> comments(ApiServer.Call call) throws ApiServer.ApiError {
        return comments.computeIfAbsent((Integer) moment(call).get("usid"), k -> new CopyOnWriteArrayList<>());
    }

    /**
     * gift.sendPrivateGift: "num" of gift "gid" from the caller to "touid", paid in coins (too few is 3); sent on moment
     * "usid" its "remark" is a comment there, to that user (sc_to), which the answer carries; the answer names the gift
     * (giftId) and the number sent (sentCount). Sent with no "usid", the receiver is sent the gift over IM as a chat's 201 message.
     */
    private Object sendPrivateGift(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        ApiServer.User target = server.users.get(ApiServer.parseIntOrZero(call.get("touid")));
        Map<String, Object> gift = server.gifts.get(ApiServer.parseIntOrZero(call.get("gid")));
        if (target == null || gift == null) {
            throw new ApiServer.ApiError(4, "no such user or gift");
        }
        int num = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("num", "1")));
        List<Map<String, Object>> on = call.params.containsKey("usid") ? comments(call) : null;
        synchronized (server.coins) {
            long balance = server.coins.getOrDefault(user.uid, 0L), cost = ((Number) gift.get("price")).longValue() * num;
            if (balance < cost) {
                throw new ApiServer.ApiError(3, "not enough coins");
            }
            server.coins.put(user.uid, balance - cost);
        }
        server.receivedGifts.computeIfAbsent(target.uid, k -> new ConcurrentHashMap<>()).merge(((Number) gift.get("id")).intValue(), num, Integer::sum);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (on != null) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", nextComment.getAndIncrement());
            comment.put("from_info", Map.of("uid", user.uid, "nick", user.nick, "avatar", ""));
            comment.put("sc_content", call.params.getOrDefault("remark", ""));
            comment.put("sc_time", System.currentTimeMillis() / 1000);
            comment.put("sc_to", target.uid);
            comment.put("sc_usid", ApiServer.parseIntOrZero(call.get("usid")));
            comment.put("gift_coins", ((Number) gift.get("price")).longValue() * num);  // what the gift is worth to the song's gift rank
            comment.put("gift_num", num);
            comment.put("gift_id", gift.get("id"));
            Object answered = on.stream().filter(c -> ((Map<?, ?>) c.get("from_info")).get("uid").equals(target.uid)).map(c -> c.get("id")).findFirst().orElse(0);
            on.add(0, comment);
            notify((Integer) moment(call).get("uid"), comment);
            if (target.uid != (Integer) moment(call).get("uid") && target.uid != user.uid) {  // a reply to another's comment: they are told too, with the comment it answers
                Map<String, Object> reply = new LinkedHashMap<>(comment);
                reply.put("to_sc_id", answered);
                notify(target.uid, reply);
            }
            answer.putAll(comment);
        } else {  // a chat's gift: the friend gets it as the sender's chat row (a 201 message with the gift's fields, unnamed.GiftRecord, and its count as the row's text)
            Map<String, Object> record = new LinkedHashMap<>(Map.of("senderUid", user.uid, "receiverUid", target.uid, "giftId", gift.get("id")));
            record.put("name", gift.get("name"));
            record.put("coverUrl", gift.getOrDefault("image", ""));
            record.put("price", gift.get("price"));
            record.put("count", num);
            record.put("uid", user.uid);  // the sender and the words of the chat tab's row (MessageListener, CustomMessageData)
            record.put("text", "x" + num);
            CoupleActions.tell(target.uid, user.uid, 201, record);
        }
        answer.put("coins", server.coins.get(user.uid));
        answer.put("giftId", ((Number) gift.get("id")).intValue());  // the gift sent and how many (gift2.GiftSendDialog)
        answer.put("sentCount", num);
        return answer;
    }

    static final int FRIEND_PAGE = 20;

    /** The caller's friends (both follow each other) by uid whose nick holds the word in any letter case, each {uid, nick, avatar, state 0}. */
    private List<Map<String, Object>> friends(int uid, String word) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ApiServer.User user : new TreeMap<>(server.users).values()) {
            if (server.follows(uid).contains(user.uid) && server.follows(user.uid).contains(uid) && user.nick.toLowerCase().contains(word.toLowerCase())) {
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
