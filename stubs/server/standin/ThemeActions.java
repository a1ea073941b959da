/*
 * Part of the API server stand-in (ApiServer): rooms' themes and the noble goods, answered from their state
 * and the request: a theme (a mall product of type 3) bought with coins for a room and put up in it, the goods a
 * noble level gives, and the mall's banners.
 */
package standin;

import com.tencent.imsdk.v2.V2TIMGroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room themes' and the noble goods' actions, on ApiServer's products, coins and rooms. A room's theme in use is its
 * "themeUrl" field, told to the room's IM group in its roomInfo. Registered by one line at the end of ApiServer's
 * constructor.
 */
public final class ThemeActions {
    private final ApiServer server;
    /** The themes each room has bought, by room id. */
    public final Map<Integer, Set<Integer>> roomThemes = new ConcurrentHashMap<>();
    /** The noble goods, each {id, name, image, level: the noble level it needs, product: the id of the mall product it gives}. */
    public final List<Map<String, Object>> nobleGoods = new CopyOnWriteArrayList<>();

    ThemeActions(ApiServer server) {
        this.server = server;
        server.on("mall.buyTheme", this::buyTheme);
        server.on("mall.useTheme", this::useTheme);
        // version B's theme dialog buys a theme by the day
        server.on("mall.buyCustomizeTheme", this::buyThemeByDays);
        server.on("Action/Noble.getGoodsList", this::goods);
        server.on("Action/Noble.exchangeGoods", this::exchange);
        server.on("Action/ThemePackage.getThemePackageBanner", call -> Map.of("list", mallBanners));
    }

    /** The banners of the mall (ThemePackageActivity), each in the fields of unnamed.BannerInfo (id, imageUrl, jumpUrl). */
    public final List<Map<String, Object>> mallBanners = new CopyOnWriteArrayList<>();

    private Map<String, Object> theme(ApiServer.Call call) throws ApiServer.ApiError {
        Map<String, Object> theme = server.products.get(ApiServer.parseIntOrZero(call.get("id")));
        if (theme == null || !"3".equals(String.valueOf(theme.get("type")))) {
            throw new ApiServer.ApiError(2, "no such theme");
        }
        return theme;
    }

    /** mall.buyTheme: theme "id" for room "rid", its price off the caller's coins; too few coins is 3 and buys nothing. */
    private Object buyTheme(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        Map<String, Object> theme = theme(call);
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        server.spend(user, ApiServer.cost(theme, 1));
        roomThemes.computeIfAbsent(rid, k -> ConcurrentHashMap.newKeySet()).add(((Number) theme.get("id")).intValue());
        return Map.of("coins", server.coins.get(user.uid));
    }

    /** mall.buyCustomizeTheme: theme "gid" for room "rid" for "days" days, its price a day off the caller's coins; too few coins is 3. */
    private Object buyThemeByDays(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        Map<String, Object> theme = server.products.get(ApiServer.parseIntOrZero(call.params.get("gid")));
        if (theme == null || !"3".equals(String.valueOf(theme.get("type")))) {
            throw new ApiServer.ApiError(2, "no such theme");
        }
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        server.spend(user, ApiServer.cost(theme, Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("days", "1")))));
        roomThemes.computeIfAbsent(rid, k -> ConcurrentHashMap.newKeySet()).add(((Number) theme.get("id")).intValue());
        return Map.of("coins", server.coins.get(user.uid));
    }

    /**
     * mall.useTheme by the room's owner or an admin: used=1 puts up a theme the room bought (its imageUrl), used=0 the
     * room's own look; the room's group hears it in its roomInfo.
     */
    private Object useTheme(ApiServer.Call call) throws ApiServer.ApiError {
        int uid = call.requireUser().uid;
        int rid = ApiServer.parseIntOrZero(call.get("rid"));
        server.roomActions.room(rid);
        if (server.roomActions.role(rid, uid) == 0) {
            throw new ApiServer.ApiError(403, "only the room's owner and admins may do this");
        }
        String url = "";
        if ("1".equals(call.params.get("used"))) {
            Map<String, Object> theme = theme(call);
            if (!roomThemes.getOrDefault(rid, Set.of()).contains(((Number) theme.get("id")).intValue())) {
                throw new ApiServer.ApiError(4, "theme not bought");
            }
            url = String.valueOf(theme.getOrDefault("imageUrl", ""));
        }
        Map<String, Object> fields = server.rooms.get(rid);
        fields.put("themeUrl", url);
        V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), server.roomActions.attributes(fields));
        return Map.of();
    }

    /**
     * Action/Noble.getGoodsList: the noble goods, 20 a page from page 1, as the noble goods screen reads them: priceText
     * the level needed, price the id of the product given (the one it then offers to use), userId that product's type.
     */
    private Object goods(ApiServer.Call call) throws ApiServer.ApiError {
        int uid = call.requireUser().uid;
        int page = Math.max(1, ApiServer.parseIntOrZero(call.params.getOrDefault("page", "1")));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> good : nobleGoods.subList(Math.min(nobleGoods.size(), (page - 1) * 20), Math.min(nobleGoods.size(), page * 20))) {
            int product = ((Number) good.get("product")).intValue();
            items.add(Map.of("id", String.valueOf(good.get("id")), "name", good.get("name"), "image", good.getOrDefault("image", ""),
                    "priceText", String.valueOf(good.get("level")), "price", String.valueOf(product),
                    "userId", String.valueOf(server.products.getOrDefault(product, Map.of()).getOrDefault("type", 0)),
                    "buy", server.items.getOrDefault(uid, Map.of()).containsKey(product)));
        }
        return Map.of("items", items);
    }

    /** Action/Noble.exchangeGoods: the good "id" gives its product to a caller of its noble level or above; a lower level is 3. */
    private Object exchange(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        String id = call.get("id");
        Map<String, Object> good = nobleGoods.stream().filter(g -> id.equals(String.valueOf(g.get("id")))).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(2, "no such goods"));
        if (user.nobleLevel < ((Number) good.get("level")).intValue()) {
            throw new ApiServer.ApiError(3, "noble level too low");
        }
        server.giveProduct(user.uid, ((Number) good.get("product")).intValue());
        return Map.of();
    }
}
