/*
 * The actions of the API stand-in (ApiServer) that the screens of another version send, with their state:
 * the zones a user picks from (user.getCommonCnf, OptionPickerActivity), the popular ones first; rooms' levels, reached
 * by the coins of the gifts sent in them, and the level rewards that a room's owner claims (LevelFragment); the task
 * lists (TaskListFragment): the users by the coins of the gifts they sent (type 0), the worth of the gifts they
 * received (type 1) or the number of those gifts (type 2), page by page, with the leader and the caller's own row.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OtherVersionActions {
    /** The zones by id in the order listed, and which of them are popular (listed first, as "hot"). */
    public final Map<Integer, String> zones = new java.util.TreeMap<>(Map.of(1, "Beijing", 2, "Shanghai", 3, "Guangzhou", 4, "Shenzhen"));
    public final List<Integer> hotZones = new CopyOnWriteArrayList<>(List.of(1, 2));

    /** The experience (gift coins in the room) that each room level needs, level 0 first. */
    static final int[] LEVEL_EXP = {0, 1000, 5000, 20000, 50000};
    /** The coins that the reward of a level gives, per level. */
    static final int REWARD_PER_LEVEL = 100;
    /** The levels whose reward each room (by rid) has had. */
    public final Map<Integer, Set<Integer>> levelRewards = new ConcurrentHashMap<>();

    /** The rows of a task list's page. */
    static final int TASK_PAGE = 20;

    private final ApiServer server;

    OtherVersionActions(ApiServer server) {
        this.server = server;
        server.on("user.getCommonCnf", call -> {
            call.requireUser();
            List<Map<String, Object>> hot = new ArrayList<>(), list = new ArrayList<>();
            synchronized (zones) {
                zones.forEach((id, name) -> (hotZones.contains(id) ? hot : list).add(Map.of("id", id, "name", name)));
            }
            return Map.of("hot", hot, "list", list);
        });
        server.on("Action/RoomLevel.getRoomLevelInfo", call -> {
            call.requireUser();
            return levelInfo(ApiServer.parseIntOrZero(call.get("rid")));
        });
        server.on("Action/RoomLevel.receiveLevelPrize", call -> {
            ApiServer.User user = call.requireUser();
            int rid = ownedRoom(user.uid);
            int level = level(rid);
            if (level == 0 || !levelRewards.computeIfAbsent(rid, k -> ConcurrentHashMap.newKeySet()).add(level)) {
                throw new ApiServer.ApiError(1, "no reward to claim");
            }
            int amount = REWARD_PER_LEVEL * level;
            server.coins.merge(user.uid, (long) amount, Long::sum);
            return Map.of("amount", amount);
        });
        server.on("Action/Task.getTaskList", call -> {
            ApiServer.User user = call.requireUser();
            List<Map<String, Object>> rows = taskRows(ApiServer.parseIntOrZero(call.get("type")));
            int start = Math.min(Math.max(0, ApiServer.parseIntOrZero(call.params.getOrDefault("start", "0"))), rows.size());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", rows.subList(start, Math.min(start + TASK_PAGE, rows.size())));
            if (!rows.isEmpty()) {
                Map<String, Object> top = new LinkedHashMap<>(rows.get(0));
                top.put("count", rows.size());
                page.put("top", top);
            }
            Map<String, Object> self = taskRow(user, 0);
            for (Map<String, Object> row : rows) {
                if (row.get("uid").equals(user.uid)) {
                    self = row;
                }
            }
            page.put("myself", self);
            return page;
        });
    }

    /** The task list of the given type: every user with a value above 0, highest first. */
    List<Map<String, Object>> taskRows(int type) {
        Map<Integer, Long> values = new java.util.HashMap<>();
        if (type == 0) {
            values.putAll(server.giftCoinsSpent);
        } else {
            server.receivedGifts.forEach((uid, received) -> received.forEach((gift, num) -> {
                Map<String, Object> fields = server.gifts.get(gift);
                long price = fields == null ? 0 : ((Number) fields.get("price")).longValue();
                values.merge(uid, type == 1 ? price * num : (long) num, Long::sum);
            }));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        values.forEach((uid, value) -> {
            ApiServer.User user = server.users.get(uid);
            if (user != null && value > 0) {
                rows.add(taskRow(user, value));
            }
        });
        rows.sort((a, b) -> Long.compare(((Number) b.get("value")).longValue(), ((Number) a.get("value")).longValue()));
        return rows;
    }

    static Map<String, Object> taskRow(ApiServer.User user, long value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", user.uid);
        row.put("name", user.nick);
        row.put("avatar", "");
        row.put("level", user.nobleLevel);
        row.put("value", value);
        return row;
    }

    int level(int rid) {
        long exp = server.giftCoinsOfRooms.getOrDefault(rid, 0L);
        int level = 0;
        while (level + 1 < LEVEL_EXP.length && exp >= LEVEL_EXP[level + 1]) {
            level++;
        }
        return level;
    }

    Map<String, Object> levelInfo(int rid) {
        long exp = server.giftCoinsOfRooms.getOrDefault(rid, 0L);
        int level = level(rid), next = Math.min(level + 1, LEVEL_EXP.length - 1);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("nextLevel", next);
        info.put("ratio", next == level ? 100 : (int) ((exp - LEVEL_EXP[level]) * 100 / (LEVEL_EXP[next] - LEVEL_EXP[level])));
        info.put("nowExp", exp);
        info.put("exp", LEVEL_EXP[next]);
        info.put("prizeStatus", level == 0 ? 0 : levelRewards.getOrDefault(rid, Set.of()).contains(level) ? 2 : 1);
        return info;
    }

    /** The room that the user owns (its "owner" field); none is an error. */
    int ownedRoom(int uid) throws ApiServer.ApiError {
        for (Map<String, Object> room : server.rooms.values()) {
            if (room.get("owner") instanceof Number && ((Number) room.get("owner")).intValue() == uid) {
                return ((Number) room.get("rid")).intValue();
            }
        }
        throw new ApiServer.ApiError(1, "you own no room");
    }
}
