/*
 * Part of the API server stand-in (ApiServer): the new user's pack (version B's NewUserPopup). The pack's
 * prizes are given once to each user: user.getNewUserPrizes lists them ({name, image, num}) the first time a user
 * asks while there are prizes, and an empty list after that.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The new user's pack; registered by one line at the end of ApiServer's constructor. */
public final class NewUserActions {
    /** The pack's prizes, each {name, image, num}. */
    public final List<Map<String, Object>> prizes = new CopyOnWriteArrayList<>();
    /** The users who were given the pack. */
    public final Set<Integer> given = ConcurrentHashMap.newKeySet();

    NewUserActions(ApiServer server) {
        server.on("user.getNewUserPrizes", call -> {
            int uid = call.requireUser().uid;
            return Map.of("list", !prizes.isEmpty() && given.add(uid) ? List.copyOf(prizes) : List.of());
        });
    }
}
