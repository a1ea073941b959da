/*
 * Part of the API server stand-in (ApiServer): the actions of version B's chat and user-list screens.
 * user.visitors answers the caller's visitors, the users who opened the caller's profile (user.getUserinfo with a
 * touid), the latest first, page by page (page from 1, page_size). The guild invitations that ChatMessageAdapter's
 * invitation card answers (IM 1840, 1830, 1831) are told by invite and kept with their answers; an anchor's (1840)
 * carries its guild's policies, which a test gives as a seed.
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
        // the answers to the guild invitations told to the caller (invite): status 0 accepts, 1 declines; one answered or none is 2
        server.on("Action/Anchor.inviteJoinGuildRes", call -> answer(call, 1840));
        server.on("Action/BDCenter.inviteGuildRes", call -> answer(call, 1830));
        server.on("Action/BDCenter.inviteUserRes", call -> answer(call, 1831));
    }

    /** The guild invitations told, each {type, from, to, the fields told (fromUid, fromNick; gid, anchorType, msg, policy, policy2 for 1840)}, answered with a status. */
    public final List<Map<String, Object>> invitations = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Each guild's policies by gid: {policy, policy2}, each a list of lines, the notices an anchor declining its invitation reads. */
    public final Map<Integer, Map<String, List<String>>> guildPolicies = new ConcurrentHashMap<>();

    /**
     * Tells user "to" over IM an invitation of the type from user "from": 1840 a guild's to an anchor (gid, anchorType,
     * msg in fields; the guild's policy and policy2), 1830 an agent's to their guild, 1831 an agent's to themselves;
     * kept, and later its answer.
     */
    public void invite(int type, ApiServer.User from, int to, Map<String, Object> fields) {
        Map<String, Object> told = new LinkedHashMap<>(fields);
        if (type == 1840) {
            Map<String, List<String>> policies = guildPolicies.getOrDefault(fields.get("gid"), Map.of());
            told.put("policy", policies.getOrDefault("policy", List.of()));
            told.put("policy2", policies.getOrDefault("policy2", List.of()));
        }
        told.put("fromUid", from.uid);
        told.put("fromNick", from.nick);
        Map<String, Object> invitation = new LinkedHashMap<>(told);
        invitation.putAll(Map.of("type", type, "from", from.uid, "to", to));
        invitations.add(invitation);
        CoupleActions.tell(to, from.uid, type, told);
    }

    private Object answer(ApiServer.Call call, int type) throws ApiServer.ApiError {
        int to = call.requireUser().uid, from = ApiServer.parseIntOrZero(call.get("fromUid"));
        String status = call.get("status"), gid = type == 1840 ? call.get("gid") : null;  // an anchor's answer names its guild
        Map<String, Object> invitation = invitations.stream().filter(i -> i.get("type").equals(type) && i.get("from").equals(from)
                && i.get("to").equals(to) && (gid == null || gid.equals(String.valueOf(i.get("gid")))) && !i.containsKey("status")).findFirst().orElseThrow(() -> new ApiServer.ApiError(2, "no such invitation"));
        invitation.put("status", ApiServer.parseIntOrZero(status));
        return Map.of();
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
