/*
 * Part of the API server stand-in (ApiServer): issue 24's job 9. A gift sent in a room is told to the room's group (type
 * 10600, as the program's server tells each gift, with its count in a row: continuous, and a drawn gift's drawXY and
 * drawRatio), so the room's screens show it, play its effect and draw its drawing. The room activities of the party
 * tab's activity page: the hot ones (activity.getHotActivityList) and all of them page by page
 * (Action/RoomAct.getAllActList); a tap on one is counted as a banner's (PartyActions' activity.clickBanner).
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

    EventActions(ApiServer server) {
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

    private static Map<String, Object> info(ApiServer.User user) {
        return Map.of("uid", user.uid, "nick", user.nick);
    }
}
