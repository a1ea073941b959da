/*
 * Part of the API server stand-in (ApiServer): the actions of version B's chat and user-list screens (issue 37).
 * user.visitors answers the caller's visitors, the users who opened the caller's profile (user.getUserinfo with a
 * touid), the latest first, page by page (page from 1, page_size).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Version B's chat and user-list actions; registered by one line at the end of ApiServer's constructor. */
public final class OtherVersionChatActions {
    /** Each user's visitors by uid, the latest last. */
    public final Map<Integer, List<Integer>> visitors = new ConcurrentHashMap<>();

    OtherVersionChatActions(ApiServer server) {
        server.on("user.visitors", call -> {
            List<Integer> all = visitors.getOrDefault(call.requireUser().uid, List.of());
            int page = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1")));
            int size = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page_size", "20")));
            List<Map<String, Object>> answer = new ArrayList<>();
            synchronized (all) {
                for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && answer.size() < size; i--) {
                    ApiServer.User user = server.users.get(all.get(i));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", user.uid);
                    row.put("nick", user.nick);
                    answer.add(row);
                }
            }
            return answer;
        });
    }

    /** The visitor opened the profile of uid: it comes first in uid's visitors (once). */
    void visited(int uid, int visitor) {
        List<Integer> list = visitors.computeIfAbsent(uid, k -> new ArrayList<>());
        synchronized (list) {
            list.remove(Integer.valueOf(visitor));
            list.add(visitor);
        }
    }
}
