/*
 * Part of the API server stand-in (ApiServer): the actions of version B's game list page (unnamed.GameListFragment).
 * Action/Game.recommendGames answers the games (unnamed.RecommendResponse of unnamed.GameEntry) with the room where each
 * is played (roomId: the lowest-numbered room whose game_type is the game's id, 0 when none), and the page's cover.
 * Action/Game.getActiveGamer answers the users seated in the rooms that play a game (unnamed.ActiveGamers: the first
 * 20 of them in activeGamers, each {uid, nick, avatar}, and how many they are in count).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Version B's game list actions and their state; registered by one line in ApiServer's constructor. */
public final class GameActions {
    /** The games listed, each {id (a rooms' game_type), title, icon, url}. */
    public final List<Map<String, Object>> games = new CopyOnWriteArrayList<>();
    /** The game page's cover picture. */
    public volatile String cover = "";

    GameActions(ApiServer server) {
        server.on("Action/Game.recommendGames", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> game : games) {
                Map<String, Object> row = new LinkedHashMap<>(game);
                row.put("roomId", new TreeMap<>(server.rooms).values().stream()
                        .filter(room -> String.valueOf(game.get("id")).equals(String.valueOf(room.get("game_type"))))
                        .map(room -> room.get("rid")).findFirst().orElse(0));
                list.add(row);
            }
            return Map.of("list", list, "cover", cover);
        });
        server.on("Action/Game.getActiveGamer", call -> {
            List<Map<String, Object>> gamers = new ArrayList<>();
            for (Map<String, Object> room : new TreeMap<>(server.rooms).values()) {
                RoomActions.Room state = server.roomActions.states.get(((Number) room.get("rid")).intValue());
                if (state == null || "0".equals(String.valueOf(room.getOrDefault("game_type", 0)))) {
                    continue;
                }
                for (int uid : state.seat) {
                    ApiServer.User user = server.users.get(uid);
                    if (user != null) {
                        gamers.add(Map.of("uid", String.valueOf(uid), "nick", user.nick, "avatar", ""));
                    }
                }
            }
            return Map.of("activeGamers", gamers.subList(0, Math.min(20, gamers.size())), "count", gamers.size());
        });
    }
}
