/*
 * The music actions of the API stand-in (ApiServer), with their state: the songs users sing (each with its title,
 * artist, label, description and two lyric lines) and, as their sung versions, the moments (bottles) that carry a
 * song's music_id. The rank lists songs by how many have sung them; the searches match a song's title or artist.
 * The music room's page of a room answers from the server's rooms and the user's collected rooms.
 * A song's gift rank sums the gifts sent on a sung version (the moment's gift comments, gift_coins) by giver.
 * A version sung with another (a chorus) carries that one's usid as from_usid; its chorus page lists them.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MusicActions {
    static final int PAGE = 20;
    final ApiServer server;
    /** The songs by id, each {id, name, artist, label, description, lyric_first, lyric_second}. */
    public final Map<Integer, Map<String, Object>> songs = new ConcurrentHashMap<>();

    MusicActions(ApiServer server) {
        this.server = server;
        server.on("search.getHotSearch", call -> {
            List<String> singers = new ArrayList<>(), titles = new ArrayList<>();
            for (Map<String, Object> song : ranked()) {
                if (!singers.contains(song.get("artist"))) {
                    singers.add((String) song.get("artist"));
                }
                titles.add((String) song.get("name"));
            }
            return Map.of("singer", singers.subList(0, Math.min(3, singers.size())), "music", titles.subList(0, Math.min(5, titles.size())));
        });
        server.on("bottle.getBottleMusicRank", call -> page(ranked(), call.params.get("start")));
        server.on("search.musicSearch", call -> {
            String word = call.get("keyWord").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> song : ranked()) {
                if (((String) song.get("name")).toLowerCase().contains(word) || ((String) song.get("artist")).toLowerCase().contains(word)) {
                    found.add(song);
                }
            }
            return Map.of("music", page(found, call.params.get("start")), "free", List.of());
        });
        server.on("singWeek.getMusicInfo", call -> {
            Map<String, Object> song = song(call.get("music_id"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("title", song.get("name"));
            detail.put("artist", song.get("artist"));
            detail.put("lyric_first", song.get("lyric_first"));
            detail.put("lyric_second", song.get("lyric_second"));
            return Map.of("detail", detail, "thumbs", List.of());
        });
        // a song's sung versions: type 0 newest first, 1 most liked first, 2 (the lyrics page) newest first
        server.on("singWeek.getMusicUsongList", call -> {
            Object id = song(call.get("music_id")).get("id");
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> moment : server.moments) {
                if (id.equals(moment.get("music_id"))) {
                    works.add(0, moment);
                }
            }
            if ("1".equals(call.params.get("type"))) {
                works.sort(Comparator.comparingInt(work -> -server.likes((Integer) work.get("usid"))));
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> work : page(works, call.params.get("start"))) {
                Map<String, Object> fields = new LinkedHashMap<>(work);
                fields.put("name", songs.get(id).get("name"));
                fields.put("artist", songs.get(id).get("artist"));
                fields.put("fromUid", work.get("uid"));
                page.add(fields);
            }
            return page;
        });
        // the KTV search: the singers and the songs whose title or artist holds the word
        server.on("search.KtvMusicSearch", call -> {
            String word = call.get("keyWord").toLowerCase();
            List<String> artists = new ArrayList<>();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> song : ranked()) {
                String artist = (String) song.get("artist");
                if (artist.toLowerCase().contains(word) && !artists.contains(artist)) {
                    artists.add(artist);
                }
                if (((String) song.get("name")).toLowerCase().contains(word) || artist.toLowerCase().contains(word)) {
                    found.add(Map.of("id", song.get("id"), "name", song.get("name"), "singer", artist,
                            "url", song.getOrDefault("url", ""), "lyricUrl", song.getOrDefault("lyricUrl", ""), "lyricName", song.get("name") + ".lrc"));
                }
            }
            return "0".equals(call.params.getOrDefault("start", "0")) ? Map.of("artists", artists, "songs", page(found, "0"))
                    : Map.of("songs", page(found, call.params.get("start")));
        });
        // gift.songGiftRank: the givers of gifts on song (moment) usid, the most coins given first, each {uid, nick, score};
        // with the gifts given on it (giftCount) and their worth in coins (total)
        server.on("gift.songGiftRank", call -> {
            Map<Integer, Long> given = new LinkedHashMap<>();
            int gifts = 0;
            for (Map<String, Object> comment : server.momentActions.comments.getOrDefault(ApiServer.parseIntOrZero(call.get("usid")), List.of())) {
                if (comment.containsKey("gift_coins")) {
                    given.merge((Integer) ((Map<?, ?>) comment.get("from_info")).get("uid"), (Long) comment.get("gift_coins"), Long::sum);
                    gifts += (Integer) comment.get("gift_num");
                }
            }
            List<Map<String, Object>> givers = new ArrayList<>();
            given.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(giver -> givers.add(Map.of(
                    "uid", giver.getKey(), "nick", server.users.get(giver.getKey()).nick, "score", giver.getValue(), "rank", givers.size() + 1)));
            return Map.of("count", givers.size(), "items", page(givers, call.params.get("start")), "giftCount", gifts,
                    "total", given.values().stream().mapToLong(Long::longValue).sum());
        });
        // comment.get17SingListNew: the sung versions sung with version usid (their from_usid), newest first, by start;
        // each with its song's name and artist, content (its words), model (0, a chorus) and, as every sung version seen, its own chorus_count
        server.on("comment.get17SingListNew", call -> {
            ApiServer.User viewer = call.requireUser();
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> work : page(chorus(ApiServer.parseIntOrZero(call.get("usid"))), call.params.get("start"))) {
                Map<String, Object> fields = server.momentAsSeenBy(work, viewer);
                fields.put("name", songs.get(work.get("music_id")).get("name"));
                fields.put("artist", songs.get(work.get("music_id")).get("artist"));
                fields.put("avatar", "");
                fields.put("content", work.get("desc"));
                fields.put("model", work.getOrDefault("model", 0));
                page.add(fields);
            }
            return page;
        });
        // gift.getUserSongGiftList: the gifts user rank_uid sent on song (moment) usid, a row a gift {uid, gid, num, score: their coins,
        // image}, the gift last sent first
        server.on("gift.getUserSongGiftList", call -> {
            int giver = ApiServer.parseIntOrZero(call.get("rank_uid"));
            Map<Object, Map<String, Object>> byGift = new LinkedHashMap<>();
            for (Map<String, Object> comment : server.momentActions.comments.getOrDefault(ApiServer.parseIntOrZero(call.get("usid")), List.of())) {
                if (comment.containsKey("gift_coins") && ((Map<?, ?>) comment.get("from_info")).get("uid").equals(giver)) {
                    Map<String, Object> row = byGift.computeIfAbsent(comment.get("gift_id"), gid -> new LinkedHashMap<>(Map.of("uid", giver, "gid", gid,
                            "num", 0, "score", 0L, "image", server.gifts.getOrDefault(gid, Map.of()).getOrDefault("image", ""))));
                    row.merge("num", comment.get("gift_num"), (a, b) -> (Integer) a + (Integer) b);
                    row.merge("score", comment.get("gift_coins"), (a, b) -> (Long) a + (Long) b);
                }
            }
            return page(new ArrayList<>(byGift.values()), call.params.get("start"));
        });
    }

    /** The sung versions sung with version usid (a moment whose from_usid it is), newest first. */
    List<Map<String, Object>> chorus(int usid) {
        List<Map<String, Object>> works = new ArrayList<>();
        server.moments.stream().filter(m -> Integer.valueOf(usid).equals(m.get("from_usid"))).forEach(m -> works.add(0, m));
        return works;
    }

    /** Adds a song with the given fields (name, artist, label, description, lyric_first, lyric_second); its id. */
    public int addSong(Map<String, Object> fields) {
        int id = songs.size() + 1;
        Map<String, Object> song = new LinkedHashMap<>(fields);
        song.put("id", id);
        songs.put(id, song);
        return id;
    }

    /** A user's sung version of a song: a moment (bottle) carrying its music_id. */
    public Map<String, Object> sing(int uid, int songId, String desc) {
        Map<String, Object> moment = server.addMoment(uid, desc);
        moment.put("music_id", songId);
        return moment;
    }

    Map<String, Object> song(String id) throws ApiServer.ApiError {
        Map<String, Object> song = songs.get(ApiServer.parseIntOrZero(id));
        if (song == null) {
            throw new ApiServer.ApiError(4, "no such song");
        }
        return song;
    }

    /** The songs as the rank shows them (MusicItem): most singers first, each with followerCount, its singers. */
    List<Map<String, Object>> ranked() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> song : new TreeMap<>(songs).values()) {
            Set<Object> singers = new LinkedHashSet<>();
            server.moments.stream().filter(m -> song.get("id").equals(m.get("music_id"))).forEach(m -> singers.add(m.get("uid")));
            Map<String, Object> item = new LinkedHashMap<>(song);
            item.put("followerCount", singers.size());
            item.put("avatars", List.of());
            list.add(item);
        }
        list.sort(Comparator.comparingInt(item -> -(Integer) item.get("followerCount")));
        return list;
    }

    static <T> List<T> page(List<T> list, String start) {
        int from = Math.min(list.size(), Math.max(0, ApiServer.parseIntOrZero(start)));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}
