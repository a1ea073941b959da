/*
 * Part of the API server stand-in (ApiServer): the gifts told to a room and the room activities. A gift sent in a room is told to the room's group (type
 * 10600, as the program's server tells each gift, with its count in a row: continuous, and a drawn gift's drawXY and
 * drawRatio), so the room's screens show it, play its effect and draw its drawing. The room activities of the party
 * tab's activity page: the hot ones (activity.getHotActivityList) and all of them page by page
 * (Action/RoomAct.getAllActList); a tap on one is counted as a banner's (PartyActions' activity.clickBanner). The room
 * events it holds (roomEvent): a shared one's card (Action/RoomAct.getActInfoById) and its subscribers
 * (Action/RoomAct.subscribeAct); one due is told to its room (11903) and started there (Action/RoomAct.startAct).
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The events' actions; registered by one line at the end of ApiServer's constructor. */
public final class EventActions {
    static final int ACTIVITY_PAGE = 10;
    /** The room activities, each in the fields of unnamed.BannerInfo (id, imageUrl, jumpUrl, shareTitle) and "hot" (true: listed as hot). */
    public final List<Map<String, Object>> activities = new CopyOnWriteArrayList<>();
    /** Each sender's last gift told to a room (room, gift and receivers) and how many times in a row they sent it. */
    private final Map<Integer, String> lastGifts = new HashMap<>();
    private final Map<Integer, Integer> inARow = new HashMap<>();
    /**
     * The room events, each in the fields of unnamed.ShareItem (id, type, status: 0 until started, 1 started, cover, title,
     * start_time and end_time as "yyyy-MM-dd HH:mm", content, reward, location, closed) and "rid", its room.
     */
    public final List<Map<String, Object>> roomEvents = new CopyOnWriteArrayList<>();
    /** Each room event's subscribers (uids), in the order they subscribed. */
    public final Map<Integer, List<Integer>> subscribers = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.ScheduledExecutorService clock = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "room events");
        thread.setDaemon(true);
        return thread;
    });
    private final ApiServer server;

    EventActions(ApiServer server) {
        this.server = server;
        // a room event as the viewer sees it: its subscribers' count and first avatars, and relation 1 once they subscribed
        server.on("Action/RoomAct.getActInfoById", call -> {
            Map<String, Object> event = new HashMap<>(roomEvent(call.get("actId")));
            List<Integer> uids = subscribers.getOrDefault(event.get("id"), List.of());
            event.put("join_count", uids.size());
            event.put("members", uids.stream().limit(3).map(uid -> Map.of("avatar", server.avatarUrl(server.users.get(uid)))).toList());
            event.put("relation", uids.contains(call.requireUser().uid) ? 1 : 0);
            return event;
        });
        server.on("Action/RoomAct.subscribeAct", call -> {
            List<Integer> uids = subscribers.computeIfAbsent((Integer) roomEvent(call.get("actId")).get("id"), k -> new CopyOnWriteArrayList<>());
            if (!uids.contains(call.requireUser().uid)) {
                uids.add(call.user.uid);
            }
            return Map.of("relation", 1);
        });
        // the room's start of a due event (the answer to 11903's confirm): it is started
        server.on("Action/RoomAct.startAct", call -> {
            Map<String, Object> event = roomEvent(call.get("actId"));
            call.requireUser();
            if (ApiServer.parseIntOrZero(call.get("rid")) != ((Number) event.get("rid")).intValue()) {
                throw new ApiServer.ApiError(2, "not this room's event");
            }
            event.put("status", 1);
            return null;  // no data, as the room's answer (ApiResponse<java.util.Objects>) can read none
        });
        server.on("activity.getHotActivityList", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            activities.stream().filter(activity -> Boolean.TRUE.equals(activity.get("hot"))).forEach(hot::add);
            return Map.of("list", hot);
        });
        // page "page" (from 1) of all the activities
        server.on("Action/RoomAct.getAllActList", call -> {
            int from = (Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1"))) - 1) * ACTIVITY_PAGE;
            return Map.of("list", new ArrayList<>(activities.subList(Math.min(from, activities.size()), Math.min(from + ACTIVITY_PAGE, activities.size()))));
        });
        ApiServer.Handler sendGift = server.actions.get("Action/RoomApi.sendGift");
        server.on("Action/RoomApi.sendGift", call -> {
            Object answer = sendGift.handle(call);
            int rid = ApiServer.parseIntOrZero(call.params.get("rid"));
            if (rid > 0) {
                // the gift's fields (its effect resource_url among them), the count, the sender and the receivers
                Map<String, Object> told = new HashMap<>(server.gifts.get(ApiServer.parseIntOrZero(call.get("gid"))));
                told.put("gid", told.remove("id"));
                told.putIfAbsent("url", "");  // its icon, of the room's chat line
                told.put("num", Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("num", "1"))));
                told.put("uids", call.get("uids"));
                told.put("fromUInfo", info(call.requireUser()));
                for (String drawing : new String[] {"drawXY", "drawRatio"}) {  // a drawn gift's drawing, which the room shows
                    if (call.params.containsKey(drawing)) {
                        told.put(drawing, call.params.get(drawing));
                    }
                }
                synchronized (lastGifts) {
                    String gift = rid + "/" + call.get("gid") + "/" + call.get("uids");
                    inARow.put(call.user.uid, gift.equals(lastGifts.put(call.user.uid, gift)) ? inARow.get(call.user.uid) + 1 : 1);
                    told.put("continuous", String.valueOf(inARow.get(call.user.uid)));
                }
                String[] uids = call.get("uids").split(",");
                if (uids.length == 1) {
                    told.put("toUInfo", info(server.users.get(ApiServer.parseIntOrZero(uids[0].trim()))));
                }
                server.roomActions.tell(rid, 10600, told);
            }
            return answer;
        });
    }

    /** Holds the room event (fields as roomEvents' and "rid"), told to its room (11903: actId, themeType) at its start_time. */
    public Map<String, Object> roomEvent(Map<String, Object> fields) {
        Map<String, Object> event = new java.util.concurrent.ConcurrentHashMap<>(fields);
        roomEvents.add(event);
        long due = java.time.Duration.between(java.time.LocalDateTime.now(),
                java.time.LocalDateTime.parse(((String) event.get("start_time")).replace(' ', 'T'))).toMillis();
        clock.schedule(() -> server.roomActions.tell(((Number) event.get("rid")).intValue(), 11903,
                Map.of("actId", event.get("id"), "themeType", event.get("type"))), Math.max(0, due), java.util.concurrent.TimeUnit.MILLISECONDS);
        return event;
    }

    private Map<String, Object> roomEvent(String id) throws ApiServer.ApiError {
        return roomEvents.stream().filter(event -> String.valueOf(event.get("id")).equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(2, "no such event"));
    }

    private static Map<String, Object> info(ApiServer.User user) {
        return Map.of("uid", user.uid, "nick", user.nick);
    }
}
