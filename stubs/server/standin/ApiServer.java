/*
 * Stand-in for the program's HTTP API server, which can't be had: a plain HTTP server on
 * 127.0.0.1 that answers the action requests sent to /index.php and /api.php (parameter
 * "action", in the query or a form body) with in-memory state, in the shapes the program's
 * response classes parse: {"response_status": {"code", "error"} (empty on success), "response_data": ...}.
 * Requests carrying a "sign" header must carry the signature of app.core.HttpClient.sortParams.
 * Sealed requests (unnamed.ApiParams: "http_body", or "ver_token" beside the plain action) are
 * opened with the key of R.string.http_body_key, as unnamed.CryptoUtil seals them.
 * Area work adds its actions to the table with on(action, handler).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    /** A failed action: its code and message go into response_status. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters, and the user its token belongs to (null when none). */
    public static final class Call {
        public final Map<String, String> params;
        public final User user;
        /** The file parts of a multipart/form-data body, by name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The client's User-Agent header ("package/version (...)": app.core.RequestBuilder.getUserAgent). */
        public String agent;

        Call(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(1, "missing " + name);
            }
            return value;
        }

        public User requireUser() throws ApiError {
            if (user == null) {
                throw new ApiError(10001, "not logged in");
            }
            return user;
        }
    }

    public interface Handler {
        /** Returns response_data; a Map returned from "register" is sent as the whole body. */
        Object handle(Call call) throws ApiError;
    }

    public static final class User {
        public final int uid;
        public String mobile;
        String passwordHash;
        public String nick;
        public String token;
        /** The number sign-up and the profile send (0 until set). */
        public int sex;
        public String birthday = "";
        public String sign = "";
        public byte[] avatar;
        public boolean registerFinished;
        /** The noble level, which unlocks the hidden settings (5 and up). */
        public int nobleLevel;
        /** The zone picked on the zone picker (OptionPickerActivity), empty until then. */
        public String zone = "";
        /** The whitelist tags the user holds (user.getWhiteList): a room notice or banner naming one shows to them. */
        public final List<String> whiteList = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The identity flags that user.getUserIdentity gives, by name (IDENTITY_FLAGS), false unless set. */
        public final Map<String, Boolean> identity = new ConcurrentHashMap<>();
        static final List<String> IDENTITY_FLAGS = List.of("isVideoOrderUser", "isAnchor", "isBD", "isVideoChatUser", "isCoinsMerchant");

        User(int uid, String mobile, String passwordHash) {
            this.uid = uid;
            this.mobile = mobile;
            this.passwordHash = passwordHash;
            this.nick = "user" + uid;
        }
    }

    private final Gson gson = new Gson();
    public final Map<String, Handler> actions = new ConcurrentHashMap<>();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(100001);
    /** The code last sent to each phone by the phone checker page (no SMS here: read it with smsCode). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Access tokens of checked phones, each good for one sms_kit request of that phone. */
    private final Map<String, String> verifiedPhones = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** The entries app.getConfig lists as {key, value}. */
    public final Map<String, String> config = new ConcurrentHashMap<>();
    /** The environment app.getConfigV2 reports; 0 sends requests in plain form. */
    public volatile int environment = 0;
    public volatile String latestVersion = "1.0.0";
    /** The key of sealed requests: the app's setting R.string.http_body_key. */
    public volatile String bodyKey = settingOf("src/main/res/values/network.xml", "http_body_key");
    private HttpServer server;

    public ApiServer() {
        on("preArea.getServer", this::getServer);
        on("app.getConfig", call -> {
            List<Map<String, String>> entries = new ArrayList<>();
            for (Map.Entry<String, String> entry : new TreeMap<>(config).entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("key", entry.getKey());
                item.put("value", entry.getValue());
                entries.add(item);
            }
            return entries;
        });
        on("app.getConfigV2", call -> Map.of("value", environment));
        on("app.checkAppVersion", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", latestVersion);
            // the version sent, else the one the User-Agent names (the main screen's check sends none)
            Matcher agent = Pattern.compile("^[^/]+/(\\d[\\d.]*) ").matcher(String.valueOf(call.agent));
            String version = call.params.getOrDefault("version", agent.find() ? agent.group(1) : latestVersion);
            int needUpdate = compareVersions(version, latestVersion) < 0 ? 1 : 0;
            data.put("need_update", needUpdate);
            data.put("result", needUpdate);
            return data;
        });
        on("login.checkMobile", call -> Map.of("exist", usersByMobile.containsKey(mobileKey(call.get("mobile"))) ? 1 : 0));
        on("register", this::register);
        on("login", this::login);
        on("logout", call -> {
            User user = call.requireUser();
            usersByToken.remove(user.token);
            user.token = null;
            return Map.of();
        });
        on("/html/mobiChecker/index.php", this::checkPhone);
        on("/api/sms_kit/update_passwd_by_sms_kit.php", this::updatePassword);
        on("mall.getMallProductV2", call -> Map.of("products", productsOfType(call.params.get("type"), null)));
        on("mall.getMyProduct", this::myProducts);
        on("mall.useProduct", this::useProduct);
        on("mall.buyProduct", this::buyProduct);
        on("mall.giveAwayProduct", this::giveAwayProduct);
        on("Action/RoomApi.joinRoom", this::joinRoom);
        // log in with Google or Facebook (type 7, 8 of "login"), bind a phone
        on("bindphone", this::bindPhone);
        // job: phone login (the country list of its country picker)
        on("countryZone.getZonelist", call -> countries);
        // register: the profile set-up after registration
        on("user.updateUInfo", this::updateUserInfo);
        on("user.registerFinish", call -> {
            call.requireUser().registerFinished = true;
            return Map.of();
        });
        // the IM sign-in that the main screen asks for (identifier and signature of the logged-in user)
        on("Action/Api.GetUserSig", call -> Map.of("identifier", String.valueOf(call.requireUser().uid), "userSig", call.requireUser().token));
        // job: gifts (the room's gift panel: its tabs, its gifts, and sending one to users of the room)
        // the tabs: the gifts' "tab" names (none given: Gifts) in the order of their ids, the first selected; no gifts, none
        on("gift.getClientGiftTabs", call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            new TreeMap<>(gifts).values().stream().map(ApiServer::giftTab).distinct()
                    .forEach(name -> tabs.add(Map.of("name", name, "kind", tabs.size(), "selected", tabs.isEmpty())));
            return tabs;
        });
        on("gift.getClientGiftList", this::giftList);
        on("Action/RoomApi.sendGift", this::sendGift);
        // job: moments (the moment tab's feeds, posting from the publish screen, likes)
        on("moment.recomV3", call -> momentPage(call.requireUser(), parseIntOrZero(call.params.getOrDefault("next_normal_index", call.params.getOrDefault("start", "0")))));
        on("moment.history", call -> momentPage(call.requireUser(), (Math.max(1, parseIntOrZero(call.params.getOrDefault("page", "1"))) - 1) * MOMENT_PAGE));
        on("bottle.uploadSong", this::postMoment);
        on("bottle.likeBottle", call -> likeMoment(call, true));
        on("bottle.unlikeBottle", call -> likeMoment(call, false));
        // profile and follow: a user's profile as the caller sees it, follows and fans, the blacklist
        on("user.getUserinfo", this::profile);
        on("user.subcribe", this::follow);
        on("user.unsubcribe", call -> {
            follows(call.requireUser().uid).remove(parseIntOrZero(call.get("touid")));
            return Map.of();
        });
        on("user.getSubcribeList", call -> Map.of("users", relationList(call.requireUser().uid, false)));
        on("user.getFansList", call -> Map.of("users", relationList(call.requireUser().uid, true)));
        on("report.addBlackList", call -> {
            blacklists.computeIfAbsent(call.requireUser().uid, k -> ConcurrentHashMap.newKeySet()).add(parseIntOrZero(call.get("touid")));
            return Map.of();
        });
        on("report.delBlackList", call -> {
            blacklists.getOrDefault(call.requireUser().uid, ConcurrentHashMap.newKeySet()).remove(parseIntOrZero(call.get("touid")));
            return Map.of();
        });
        // shop job: the pay host's list of the Play subscription packs (VipPurchaseActivity), each {productId, months, amount, price, pricePerUnit}
        on("/googleplay/productList.php", call -> vipPacks);
        // job: voice rooms (the party tab's recommended list; entering a room)
        on("room.getRecommendRoomV3", this::recommendRooms);
        // bind a Google or Facebook account to the caller's account, and unbind it
        on("bind", this::bindThirdParty);
        on("user.unbind", this::unbindThirdParty);
        // the party tab's row of countries and a country's rooms (app.country2.CountryListActivity)
        on("room.getCountryListV2", call -> List.of(Map.of("countries", roomCountries)));
        on("room.getCountryRoomList", this::countryRooms);
        // the language page's choice (unnamed.LanguageApplier)
        on("user.updateLang", this::updateLanguage);
        momentActions = new MomentActions(this);
        shop = new ShopActions(this);
        party = new PartyActions(this);  // after MomentActions: the party tab's user search beside its friends search
        profile = ProfileActions.register(this);
        roomActions = new RoomActions(this);
        new CoupleActions(this);
        themes = new ThemeActions(this);
        events = new EventActions(this);
        new RoomMenuActions(this);
        new RoomSeatActions(this);
        verify = new VerifyActions(this);
        chatLists = new OtherVersionChatActions(this);
        // version B's new user pack (NewUserActions)
        newUser = new NewUserActions(this);
        // version B's rank and song list pages
        feeds = new OtherVersionFeedActions(this);
        // version B's game list page
        games = new GameActions(this);
    }

    /** Version B's game list page's actions (GameActions). */
    public final GameActions games;

    /** The new user's pack (NewUserActions). */
    public final NewUserActions newUser;

    /** Version B's chat and user-list screens' actions (OtherVersionChatActions). */
    public final OtherVersionChatActions chatLists;
    /** Version B's rank and song list pages' actions (OtherVersionFeedActions). */
    public final OtherVersionFeedActions feeds;

    /** Video verification and the storage its video is uploaded to (VerifyActions). */
    public final VerifyActions verify;
    /** Paths served by an area's own handler (e.g. VerifyActions' storage), set up by start(). */
    final Map<String, com.sun.net.httpserver.HttpHandler> paths = new ConcurrentHashMap<>();

    /** Rooms' themes and the noble goods (ThemeActions). */
    public final ThemeActions themes;

    /** The actions of the main screen, the party tab and the me tab and their state. */
    public final PartyActions party;
    /** The moments' actions and their state (topics, comments). */
    public final MomentActions momentActions;
    /** The shop's and events' actions and their state (ShopActions). */
    public final ShopActions shop;
    /** The profile area's medals and supporters (ProfileActions). */
    public final ProfileActions profile;
    /** The settings' and the push host's actions. */
    public final SettingsActions settings = new SettingsActions(this);
    /** The actions of the screens of another version: the zones. */
    public final OtherVersionActions otherVersion = new OtherVersionActions(this);
    /** The music actions: songs, their rank, searches and sung versions. */
    public final MusicActions music = new MusicActions(this);
    /** The actions inside a voice room and their state. */
    public final RoomActions roomActions;
    /** The room activities and the gifts told to a room. */
    public final EventActions events;

    /** The countries the server lists for phone numbers, each {country, code ("+n"), fs_code}. */
    public final List<Map<String, String>> countries = new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
            Map.of("country", "United States", "code", "+1", "fs_code", "US"),
            Map.of("country", "Singapore", "code", "+65", "fs_code", "SG"),
            Map.of("country", "China", "code", "+86", "fs_code", "CN")));

    /** The rooms by id, each a map of its fields: rid, title, subtitle, icon and passwd (empty or absent: not locked). */
    public final Map<Integer, Map<String, Object>> rooms = new ConcurrentHashMap<>();

    public void addRoom(Map<String, Object> fields) {
        rooms.put(((Number) fields.get("rid")).intValue(), new LinkedHashMap<>(fields));
    }

    /**
     * Enters room rid: a locked room refuses any other passwd with 30000. Answers the room, its IM group id (the room
     * id) and the user as the room shows them, in the fields of unnamed.JoinRoomData.
     */
    Object joinRoom(Call call) throws ApiError {
        User user = call.requireUser();
        Map<String, Object> room = rooms.get(parseIntOrZero(call.get("rid")));
        if (room == null) {
            throw new ApiError(1, "no such room");
        }
        Object passwd = room.get("passwd");
        if (passwd != null && !passwd.toString().isEmpty() && !passwd.toString().equals(call.params.getOrDefault("passwd", ""))) {
            throw new ApiError(30000, "wrong password");
        }
        int rid = ((Number) room.get("rid")).intValue();
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("uid", user.uid);
        userInfo.put("nick", user.nick);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomId", rid);
        data.put("title", room.get("title"));
        data.put("subtitle", room.get("subtitle"));
        data.put("icon", room.get("icon"));
        data.put("userInfo", userInfo);
        data.put("groupIdValue", String.valueOf(rid));
        // the room's IM group carries its info, as the room reads it after joining the group
        Map<String, Object> roomInfo = new LinkedHashMap<>();
        roomInfo.put("rname", room.get("title"));
        roomInfo.put("talk_topic", room.getOrDefault("subtitle", ""));
        roomInfo.put("pic_url", room.getOrDefault("icon", ""));
        roomInfo.put("bulletin", "");
        roomInfo.put("themeUrl", "");
        com.tencent.imsdk.v2.V2TIMGroupManager.putGroupAttributes(String.valueOf(rid), Map.of("roomInfo", gson.toJson(roomInfo),
                "gameInfo", gson.toJson(Map.of("game_type", room.getOrDefault("game_type", 0)))));
        return data;
    }

    /** The shop's products by id, each a map of MallProduct fields (id, name, type, price...). */
    public final Map<Integer, Map<String, Object>> products = new ConcurrentHashMap<>();
    /** Each user's products: product id to status (1 = in use). */
    public final Map<Integer, Map<Integer, Integer>> items = new ConcurrentHashMap<>();
    /** Each user's products: product id to the end of its term (epoch seconds), the product's "days" for each term given. */
    private final Map<Integer, Map<Integer, Long>> terms = new ConcurrentHashMap<>();

    /** Each user's coins, which buying a product spends. */
    public final Map<Integer, Long> coins = new ConcurrentHashMap<>();

    /** A product; it is also listed under the names that some tiles buy by (productId, productName, salePrice: the price charged). */
    public void addProduct(Map<String, Object> fields) {
        Map<String, Object> product = new LinkedHashMap<>(fields);
        product.putIfAbsent("productId", fields.get("id"));
        product.putIfAbsent("productName", fields.get("name"));
        product.putIfAbsent("salePrice", String.valueOf(cost(product, 1)));
        products.put(((Number) fields.get("id")).intValue(), product);
    }

    /** The price of num of a product: a non-zero discountPrice replaces price. */
    static long cost(Map<String, Object> product, int num) {
        int discount = parseIntOrZero(String.valueOf(product.getOrDefault("discountPrice", "0")));
        return (long) (discount != 0 ? discount : parseIntOrZero(String.valueOf(product.getOrDefault("price", "0")))) * num;
    }

    public void giveProduct(int uid, int productId) {
        giveProduct(uid, productId, 1);
    }

    /** Gives count terms of the product's "days", added to what is left of the user's term. */
    void giveProduct(int uid, int productId, int count) {
        myItems(users.get(uid)).putIfAbsent(productId, 0);
        Map<String, Object> product = products.get(productId);
        long days = product != null && product.get("days") instanceof Number ? ((Number) product.get("days")).longValue() : 0;
        long now = System.currentTimeMillis() / 1000;
        terms.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(productId, now + days * 86400 * count, (end, term) -> Math.max(end, now) + term - now);
    }

    /**
     * The user's products of a type, each with its use status (status, used), its resource (url_resource), its term (expire_time) and the time
     * left (days/hours, leftday/lefthour), and how many of them are in use out of the one a type allows.
     */
    private Object myProducts(Call call) throws ApiError {
        User user = call.requireUser();
        List<Map<String, Object>> list = productsOfType(call.params.get("type"), myItems(user));
        Map<Integer, Long> ends = terms.getOrDefault(user.uid, Map.of());
        long now = System.currentTimeMillis() / 1000;
        int used = 0;
        for (Map<String, Object> item : list) {
            int id = ((Number) item.get("id")).intValue();
            long end = ends.getOrDefault(id, now);
            long left = (Math.max(0, end - now) + 3599) / 3600;  // hours left, a begun hour counted
            item.put("gid", String.valueOf(id));
            item.put("used", item.get("status"));
            item.putIfAbsent("url_resource", "");
            item.put("expire_time", end);
            item.put("days", left / 24);
            item.put("leftday", left / 24);
            item.put("hours", left % 24);
            item.put("lefthour", left % 24);
            used += (Integer) item.get("status");
        }
        return Map.of("products", list, "usedCnt", used, "usedLimit", 1);
    }

    private Map<Integer, Integer> myItems(User user) {
        return items.computeIfAbsent(user.uid, uid -> new ConcurrentHashMap<>());
    }

    /** The products of the given type (all when none), only those in owned with their status when owned is given. */
    private List<Map<String, Object>> productsOfType(String type, Map<Integer, Integer> owned) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : new TreeMap<>(products).values()) {
            Integer id = ((Number) product.get("id")).intValue();
            if (type != null && !type.isEmpty() && !type.equals(String.valueOf(product.get("type")))) {
                continue;
            }
            if (owned == null) {
                list.add(product);
            } else if (owned.containsKey(id)) {
                Map<String, Object> item = new LinkedHashMap<>(product);
                item.put("status", owned.get(id));
                list.add(item);
            }
        }
        return list;
    }

    /** Puts an owned product in use (used=1), which takes every other product of its type out of use, or out of use (used=0). */
    private Object useProduct(Call call) throws ApiError {
        Map<Integer, Integer> owned = myItems(call.requireUser());
        int id = parseIntOrZero(call.get("id"));
        if (!owned.containsKey(id)) {
            throw new ApiError(2, "product not owned");
        }
        boolean use = "1".equals(call.params.get("used"));
        if (use) {
            Object type = products.containsKey(id) ? products.get(id).get("type") : null;
            for (Integer other : owned.keySet()) {
                Map<String, Object> product = products.get(other);
                if (product != null && String.valueOf(product.get("type")).equals(String.valueOf(type))) {
                    owned.put(other, 0);
                }
            }
        }
        owned.put(id, use ? 1 : 0);
        return Map.of();
    }

    /**
     * Buys "num" of product "id" for the caller: the price (a non-zero discountPrice replaces price)
     * times num comes off the caller's coins, and num terms of the product join their products. Too few coins is 3.
     */
    private Object buyProduct(Call call) throws ApiError {
        User user = call.requireUser();
        Map<String, Object> product = products.get(parseIntOrZero(call.get("id")));
        if (product == null) {
            throw new ApiError(2, "no such product");
        }
        int num = Math.max(1, parseIntOrZero(call.params.getOrDefault("num", "1")));
        spend(user, cost(product, num));
        giveProduct(user.uid, ((Number) product.get("id")).intValue(), num);
        return Map.of("coins", coins.get(user.uid));
    }

    /** Takes cost off the user's coins; too few coins is 3 and takes nothing. */
    void spend(User user, long cost) throws ApiError {
        synchronized (coins) {
            long balance = coins.getOrDefault(user.uid, 0L);
            if (balance < cost) {
                throw new ApiError(3, "not enough coins");
            }
            coins.put(user.uid, balance - cost);
        }
    }

    /**
     * Gives product "id" to user "touid": one of the caller's products leaves theirs; one the caller doesn't hold (the
     * mall's Send) is bought for "num" times its price from the caller's coins. Either way num terms of it join the target's products.
     */
    private Object giveAwayProduct(Call call) throws ApiError {
        User user = call.requireUser();
        int id = parseIntOrZero(call.get("id"));
        User target = users.get(parseIntOrZero(call.get("touid")));
        if (target == null) {
            throw new ApiError(4, "no such user");
        }
        int num = Math.max(1, parseIntOrZero(call.params.getOrDefault("num", "1")));
        if (myItems(user).remove(id) == null) {
            if (!products.containsKey(id)) {
                throw new ApiError(2, "no such product");
            }
            spend(user, cost(products.get(id), num));
        }
        terms.getOrDefault(user.uid, new ConcurrentHashMap<>()).remove(id);
        giveProduct(target.uid, id, num);
        return Map.of("result", 1);
    }

    public void on(String action, Handler handler) {
        actions.put(action, handler);
    }

    public synchronized ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/index.php", this::serve);
        server.createContext("/api.php", this::serve);
        server.createContext("/html/mobiChecker/", this::serve);
        server.createContext("/api/sms_kit/", this::serve);
        server.createContext("/googleplay/", this::serve);
        server.createContext("/avatar/", exchange -> ProfileActions.avatar(this, exchange));
        server.createContext("/", this::serve);  // the server root (UrlConfig.baseUrl), asked by the main screen's version check
        server.createContext("/photo/", exchange -> {
            byte[] photo = photos.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo == null ? new byte[0] : photo);
            }
        });
        server.createContext("/pushmessage/", this::serve);
        paths.forEach(server::createContext);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address of this server, e.g. http://127.0.0.1:PORT. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> signed = params;  // a form is signed by its own fields (RequestSigner.signFormRequest), not the query
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]*).*", "$1"), params, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, signed = new LinkedHashMap<>());
                params.putAll(signed);
            } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                json.entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
        }
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (sign != null && !sign.equals(signature(signed, exchange.getRequestHeaders().getFirst("timestamp")))) {
            send(exchange, 403, envelope(403, "bad signature", null));
            return;
        }
        String sealed = params.containsKey("http_body") ? params.remove("http_body") : params.remove("ver_token");
        if (sealed != null) {
            try {
                JsonObject json = JsonParser.parseString(open(sealed)).getAsJsonObject();
                json.entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } catch (Exception e) {
                send(exchange, 400, envelope(400, "unreadable http_body", null));
                return;
            }
        }
        String action = params.getOrDefault("action", exchange.getRequestURI().getPath());
        Handler handler = action == null ? null : actions.get(action);
        if (handler == null) {
            send(exchange, 200, envelope(404, "unknown action " + action, null));
            return;
        }
        User user = null;
        String token = params.get("token");
        if (token != null) {
            User owner = usersByToken.get(token);
            if (owner != null && String.valueOf(owner.uid).equals(params.get("_login_uid"))) {
                user = owner;
            }
        }
        String answer;
        try {
            Call call = new Call(params, user);
            call.files.putAll(files);
            call.agent = exchange.getRequestHeaders().getFirst("User-Agent");
            answer = envelope(0, "", handler.handle(call));
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e), null));
            return;
        }
        send(exchange, 200, answer);
    }

    private String envelope(int code, String error, Object data) {
        // a success carries no code: the client reads a missing code as 0 (ResponseChecker.isMissingCode)
        Map<String, Object> status = new LinkedHashMap<>();
        if (code != 0) {
            status.put("code", code);
        }
        // the program's Kotlin readers take the message as a non-null string
        status.put("error", code != 0 ? error : "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("response_status", status);
        answer.put("response_data", data instanceof FlatAnswer ? ((FlatAnswer) data).fields : data);
        if (data instanceof FlatAnswer) {
            answer.putAll(((FlatAnswer) data).fields);
        }
        return gson.toJson(answer);
    }

    /** An answer whose fields also stand at the top level of the body (the account server's shape). */
    static final class FlatAnswer {
        final Map<String, Object> fields;

        FlatAnswer(Map<String, Object> fields) {
            this.fields = fields;
        }
    }

    private Object getServer(Call call) {
        String base = baseUrl();
        Map<String, Object> server = new LinkedHashMap<>();
        server.put("name", "local");
        server.put("address", base);
        server.put("domain", base);
        server.put("baseUrl", base);
        server.put("webHost", base);
        server.put("payHost", base);
        server.put("pushHost", base);
        server.put("apiHost", base);
        server.put("reportHost", base);
        server.put("timestamp", System.currentTimeMillis() / 1000);
        server.put("envType", envType);
        server.put("whitelistHosts", List.of(this.server.getAddress().getAddress().getHostAddress()));
        return List.of(server);
    }

    private Object register(Call call) throws ApiError {
        String mobile = mobileKey(call.get("mobile"));
        String password = call.get("passwd");
        Map<String, Object> fields = new LinkedHashMap<>();
        synchronized (this) {
            if (usersByMobile.containsKey(mobile)) {
                fields.put("rescode", 402);
                fields.put("message", "mobile already registered");
                return new FlatAnswer(fields);
            }
            if (!mobile.equals(verifiedPhones.get(call.params.getOrDefault("access_token", "")))) {
                fields.put("rescode", 401);
                fields.put("message", "phone not verified");
                return new FlatAnswer(fields);
            }
            verifiedPhones.remove(call.params.get("access_token"));
            User user = new User(nextUid.getAndIncrement(), mobile, hash(password));
            users.put(user.uid, user);
            usersByMobile.put(mobile, user);
            issueToken(user);
            fields.put("rescode", 200);
            fields.put("message", "");
            fields.put("uid", String.valueOf(user.uid));
            fields.put("token", user.token);
        }
        return new FlatAnswer(fields);
    }

    /**
     * The phone checker page: "country" and "mobile" without "code" sends a code to the phone; with
     * "code" the code is checked, and the right one gives the access token of the phone (the object
     * the page hands the app). A wrong code is 402.
     */
    private Object checkPhone(Call call) throws ApiError {
        String country = mobileKey(call.get("country").trim());
        String mobile = call.get("mobile");
        String key = country + "-" + mobile;
        String code = call.params.get("code");
        if (code == null) {
            smsCodes.put(key, String.format("%06d", random.nextInt(1000000)));
            return Map.of("sent", 1);
        }
        if (!code.equals(smsCodes.get(key))) {
            throw new ApiError(402, "wrong code");
        }
        smsCodes.remove(key);
        String token = UUID.randomUUID().toString().replace("-", "");
        verifiedPhones.put(token, key);
        return Map.of("token", token, "mobile", mobile, "country", country);
    }

    /** The code the checker page last sent to a phone ("code-number"), as its owner reads it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobileKey(mobile));
    }

    /**
     * update_passwd_by_sms_kit: "mobile", the new "passwd" and the "access_token" of the checked
     * phone; the account's password changes and its login token ends. 401 when the token is not
     * that phone's, 404 when the phone has no account.
     */
    private Object updatePassword(Call call) throws ApiError {
        String mobile = mobileKey(call.get("mobile"));
        String password = call.get("passwd");
        Map<String, Object> fields = new LinkedHashMap<>();
        synchronized (this) {
            User user = usersByMobile.get(mobile);
            if (!mobile.equals(verifiedPhones.get(call.params.getOrDefault("access_token", "")))) {
                fields.put("rescode", 401);
                fields.put("message", "phone not verified");
            } else if (user == null) {
                fields.put("rescode", 404);
                fields.put("message", "no account for this phone");
            } else {
                verifiedPhones.remove(call.params.get("access_token"));
                user.passwordHash = hash(password);
                if (user.token != null) {
                    usersByToken.remove(user.token);
                    user.token = null;
                }
                fields.put("rescode", 200);
                fields.put("message", "");
            }
        }
        return new FlatAnswer(fields);
    }

    /**
     * login: "account" (or "mobile") with "passwd", the hashed password, or with "login_token", the
     * token of the account's last login (the silent login at start). A wrong password is 401.
     */
    private Object login(Call call) throws ApiError {
        String account = call.params.containsKey("account") ? call.get("account") : call.get("mobile");
        String token = call.params.get("login_token");
        String thirdParty = call.params.get("type") + ":" + account;
        if (THIRD_PARTY_TYPES.contains(call.params.getOrDefault("type", "")) && token == null && !call.get("passwd").isEmpty()) {
            return thirdPartyLogin(thirdParty);
        }
        User user = usersByThirdParty.containsKey(thirdParty) ? usersByThirdParty.get(thirdParty) : usersByMobile.get(mobileKey(account));
        boolean byToken = user != null && token != null && token.equals(user.token);
        if (user == null || !byToken && !hash(call.get("passwd")).equals(user.passwordHash)) {
            throw new ApiError(401, "wrong account or password");
        }
        if (!byToken) {
            issueToken(user);
        }
        Map<String, Object> info = userInfo(user);
        info.put("identifier", String.valueOf(user.uid));
        info.put("userSig", user.token);
        return info;
    }

    /** A phone number as "+code-number" or "code-number" names the same account. */
    static String mobileKey(String mobile) {
        return mobile.startsWith("+") ? mobile.substring(1) : mobile;
    }

    private void issueToken(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
    }

    private static Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("nick", user.nick);
        info.put("mobile", user.mobile);
        info.put("token", user.token);
        return info;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOrZero(x[i]) : 0, q = i < y.length ? parseIntOrZero(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The same rule as app.core.HttpClient.sortParams: md5 of sorted name=value pairs joined by '&', then the time. */
    static String signature(Map<String, String> params, String timestamp) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(text + (timestamp == null ? "" : timestamp));
    }

    /** http_body: Base64 of the sealed text, which is Base64 of nonce (12 bytes) + AES-GCM cipher text. */
    String open(String httpBody) throws Exception {
        byte[] text = Base64.getMimeDecoder().decode(httpBody.replace('-', '+').replace('_', '/'));
        byte[] raw = Base64.getMimeDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bodyKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(raw, 12)));
        return new String(cipher.doFinal(raw, 12, raw.length - 12), StandardCharsets.UTF_8);
    }

    /** A string setting of the app's resources (values file under the project folder). */
    static String settingOf(String valuesFile, String name) {
        try {
            String xml = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(valuesFile)), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
            return m.find() ? m.group(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static String hash(String password) {
        return md5("standin:" + password);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body: those with a filename go into files, the others into params. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (part.substring(0, end).contains("filename=")) {
                // a list of files (photo[]) comes as parts of one name: each is kept
                files.put(files.containsKey(name.group(1)) ? name.group(1) + "#" + files.size() : name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The login types of accounts kept by another service: 7 Google, 8 Facebook. */
    static final List<String> THIRD_PARTY_TYPES = List.of("7", "8");
    /** Accounts of Google and Facebook users by "type:account id". */
    public final Map<String, User> usersByThirdParty = new ConcurrentHashMap<>();
    /** The kind of server the server list names (0 unset, 1 production, 7 pre-release, 8 develop). */
    public volatile int envType;

    /**
     * login of a Google or Facebook account ("type:id") with the token its service gave ("passwd": required, not
     * checked, since that service can't be reached here): the first login creates the account.
     */
    private synchronized Object thirdPartyLogin(String account) {
        User user = usersByThirdParty.computeIfAbsent(account, key -> {
            User created = new User(nextUid.getAndIncrement(), null, null);
            users.put(created.uid, created);
            return created;
        });
        issueToken(user);
        return userInfo(user);
    }

    /**
     * bindphone: the caller's account takes "bind_mobile" ("code-number") with the password "bind_passwd", when
     * "access_token" is that phone's checked token (403 otherwise: the program asks to verify the phone first). 405,
     * which the program tells as a phone that can't be bound: the phone has an account, or the caller has a phone already.
     */
    private synchronized Object bindPhone(Call call) throws ApiError {
        User user = call.requireUser();
        String mobile = mobileKey(call.get("bind_mobile"));
        Map<String, Object> fields = new LinkedHashMap<>();
        if (!mobile.equals(verifiedPhones.get(call.params.getOrDefault("access_token", "")))) {
            fields.put("rescode", 403);
            fields.put("message", "phone not verified");
        } else if (usersByMobile.containsKey(mobile)) {
            fields.put("rescode", 405);
            fields.put("message", "phone bound to another account");
        } else if (user.mobile != null) {
            fields.put("rescode", 405);
            fields.put("message", "account has a phone");
        } else {
            verifiedPhones.remove(call.params.get("access_token"));
            user.mobile = mobile;
            user.passwordHash = hash(call.get("bind_passwd"));
            usersByMobile.put(mobile, user);
            fields.put("rescode", 200);
            fields.put("message", "");
        }
        return new FlatAnswer(fields);
    }

    /** The account that a phone ("code-number") is bound to, or null. */
    public User userOfMobile(String mobile) {
        return usersByMobile.get(mobileKey(mobile));
    }

    /**
     * user.updateUInfo: the caller's nick, sex, birthday, sign and zone, each when sent, and "avatar", an image file part.
     */
    private Object updateUserInfo(Call call) throws ApiError {
        User user = call.requireUser();
        user.nick = call.params.getOrDefault("nick", user.nick);
        user.sex = parseIntOrZero(call.params.getOrDefault("sex", String.valueOf(user.sex)));
        user.birthday = call.params.getOrDefault("birthday", user.birthday);
        user.sign = call.params.getOrDefault("sign", user.sign);
        user.zone = call.params.getOrDefault("zone", user.zone);
        byte[] avatar = call.files.get("avatar");
        if (avatar != null) {
            user.avatar = avatar;
        }
        return true;
    }

    /** The account of a phone number ("code-number"), or null. */
    public User user(String mobile) {
        return usersByMobile.get(mobileKey(mobile));
    }

    /** An account as registration makes it: a phone ("code-number") and the password hash the app sends. */
    public synchronized User addUser(String mobile, String passwd) {
        User user = new User(nextUid.getAndIncrement(), mobileKey(mobile), hash(passwd));
        users.put(user.uid, user);
        usersByMobile.put(user.mobile, user);
        return user;
    }

    /** The gifts of the gift panel by id, each a map of unnamed.LiveItem fields (id, name, price, type, image...). */
    public final Map<Integer, Map<String, Object>> gifts = new ConcurrentHashMap<>();
    /** The gifts each user has been sent: gift id to how many. */
    public final Map<Integer, Map<Integer, Integer>> receivedGifts = new ConcurrentHashMap<>();
    /** The coins each user has spent on gifts, and the coins of the gifts sent in each room (by rid). */
    public final Map<Integer, Long> giftCoinsSpent = new ConcurrentHashMap<>(), giftCoinsOfRooms = new ConcurrentHashMap<>();

    public void addGift(Map<String, Object> fields) {
        gifts.put(((Number) fields.get("id")).intValue(), new LinkedHashMap<>(fields));
    }

    /** The gift panel's tab that a gift is listed on: its "tab" name, none given Gifts. */
    static String giftTab(Map<String, Object> gift) {
        return String.valueOf(gift.getOrDefault("tab", "Gifts"));
    }

    /**
     * A section of the gift panel: lucky boxes (-4) have none here, the extra (-3) and group (-5) sections all gifts; a
     * tab, by the kind that gift.getClientGiftTabs gave it (sent as its section), gets {gifts, props} of its own gifts.
     */
    private Object giftList(Call call) {
        int section = parseIntOrZero(call.params.get("section"));
        List<Map<String, Object>> list = new ArrayList<>(new TreeMap<>(gifts).values());
        if (section == -4) {
            return List.of();
        }
        if (section == -3 || section == -5) {
            return list;
        }
        List<String> tabs = list.stream().map(ApiServer::giftTab).distinct().collect(java.util.stream.Collectors.toList());
        list.removeIf(gift -> section < 0 || section >= tabs.size() || !giftTab(gift).equals(tabs.get(section)));
        return Map.of("gifts", list, "props", List.of());
    }

    /**
     * Sends "num" of gift "gid" to each of the users "uids" (comma-separated) in room "rid": the price times num times the
     * number of users comes off the sender's coins (too few coins is 3), and each user holds the gifts.
     */
    private Object sendGift(Call call) throws ApiError {
        User user = call.requireUser();
        Map<String, Object> gift = gifts.get(parseIntOrZero(call.get("gid")));
        if (gift == null) {
            throw new ApiError(2, "no such gift");
        }
        int num = Math.max(1, parseIntOrZero(call.params.getOrDefault("num", "1")));
        List<User> targets = new ArrayList<>();
        for (String uid : call.get("uids").split(",")) {
            User target = users.get(parseIntOrZero(uid.trim()));
            if (target == null) {
                throw new ApiError(4, "no such user");
            }
            targets.add(target);
        }
        long cost = (long) ((Number) gift.get("price")).intValue() * num * targets.size();
        synchronized (coins) {
            long balance = coins.getOrDefault(user.uid, 0L);
            if (balance < cost) {
                throw new ApiError(3, "not enough coins");
            }
            coins.put(user.uid, balance - cost);
        }
        giftCoinsSpent.merge(user.uid, cost, Long::sum);
        giftCoinsOfRooms.merge(parseIntOrZero(call.params.getOrDefault("rid", "0")), cost, Long::sum);
        for (User target : targets) {
            receivedGifts.computeIfAbsent(target.uid, k -> new ConcurrentHashMap<>()).merge(((Number) gift.get("id")).intValue(), num, Integer::sum);
        }
        return Map.of("coins", coins.get(user.uid));
    }

    static final int MOMENT_PAGE = 10;
    /** The moments, oldest first: each a map of its fields as unnamed.SongRoomInfo names them (usid, uid, desc, us_addtime). */
    public final List<Map<String, Object>> moments = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The users who like each moment, by usid. */
    private final Map<Integer, java.util.Set<Integer>> likers = new ConcurrentHashMap<>();
    private final AtomicInteger nextUsid = new AtomicInteger(1);

    /** Posts a text moment of user uid now; its fields. */
    public Map<String, Object> addMoment(int uid, String desc) {
        Map<String, Object> moment = new LinkedHashMap<>();
        moment.put("usid", nextUsid.getAndIncrement());
        moment.put("uid", uid);
        moment.put("desc", desc);
        moment.put("us_addtime", System.currentTimeMillis() / 1000);
        moments.add(moment);
        return moment;
    }

    /** How many users like moment usid. */
    public int likes(int usid) {
        return likers.getOrDefault(usid, java.util.Set.of()).size();
    }

    /** The posted photos by path (/photo/N.jpg), which this server serves. */
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    /**
     * bottle.uploadSong: the caller's moment of "desc" and the photo[] files, kept and listed as their addresses
     * ("photo"); one with neither is refused (2).
     */
    private Object postMoment(Call call) throws ApiError {
        User user = call.requireUser();
        String desc = call.params.getOrDefault("desc", "").trim();
        if (desc.isEmpty() && call.files.isEmpty()) {
            throw new ApiError(2, "empty moment");
        }
        List<String> addresses = new ArrayList<>();
        for (byte[] photo : call.files.values()) {
            String path = "/photo/" + (photos.size() + 1) + ".jpg";
            photos.put(path, photo);
            addresses.add(baseUrl() + path);
        }
        Map<String, Object> moment = addMoment(user.uid, desc);
        if (!addresses.isEmpty()) {
            moment.put("photo", addresses);
        }
        return momentAsSeenBy(moment, user);
    }

    /** The moments newest first from offset start, one page, each with its poster's fields, as unnamed.MomentPage reads them. */
    private Object momentPage(User viewer, int start) {
        List<Map<String, Object>> newestFirst = new ArrayList<>(moments);
        java.util.Collections.reverse(newestFirst);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(0, start); i < newestFirst.size() && page.size() < MOMENT_PAGE; i++) {
            page.add(momentAsSeenBy(newestFirst.get(i), viewer));
        }
        return Map.of("list", page, "next_normal_index", start + page.size(), "next_priority_index", 0);
    }

    /** A moment with its poster's nick and sex, its like count, whether the viewer likes it (like_flag), its comment count and, a sung version, its chorus count. */
    Map<String, Object> momentAsSeenBy(Map<String, Object> moment, User viewer) {
        Map<String, Object> fields = new LinkedHashMap<>(moment);
        User poster = users.get((Integer) moment.get("uid"));
        fields.put("nick", poster == null ? "" : poster.nick);
        fields.put("sex", poster == null ? 0 : poster.sex);
        java.util.Set<Integer> liked = likers.getOrDefault((Integer) moment.get("usid"), java.util.Set.of());
        fields.put("likes", liked.size());
        fields.put("like_flag", liked.contains(viewer.uid) ? 1 : 0);
        fields.put("comments", momentActions.comments.getOrDefault((Integer) moment.get("usid"), List.of()).size());
        if (moment.containsKey("music_id")) {  // a sung version: how many sang with it
            fields.put("chorus_count", music.chorus((Integer) moment.get("usid")).size());
        }
        return fields;
    }

    /** bottle.likeBottle / unlikeBottle of moment "usid": a like twice, or an unlike of no like, is refused (3). */
    private Object likeMoment(Call call, boolean like) throws ApiError {
        User user = call.requireUser();
        int usid = parseIntOrZero(call.get("usid"));
        if (moments.stream().noneMatch(m -> m.get("usid").equals(usid))) {
            throw new ApiError(2, "no such moment");
        }
        java.util.Set<Integer> liked = likers.computeIfAbsent(usid, k -> ConcurrentHashMap.newKeySet());
        if (like ? !liked.add(user.uid) : !liked.remove(user.uid)) {
            throw new ApiError(3, like ? "already liked" : "not liked");
        }
        int poster = (Integer) moments.stream().filter(m -> m.get("usid").equals(usid)).findFirst().get().get("uid");
        if (like && poster != user.uid) {  // the poster is told by the system user 10000 (type 200, msgType 2), as MessageListener reads it
            CoupleActions.tell(poster, 10000, 200, Map.of("msgType", 2, "type", 0, "fromUid", user.uid,
                    "toUid", poster, "nick", user.nick, "avatar", avatarUrl(user), "usid", usid, "time", System.currentTimeMillis() / 1000));
        }
        return Map.of("likes", liked.size());
    }

    /** The address of the user's avatar that this server serves, empty when they have none. */
    String avatarUrl(User user) {
        return user.avatar == null ? "" : baseUrl() + "/avatar/" + user.uid + "?v=" + Arrays.hashCode(user.avatar);
    }

    /** Each user's follows: the uids they follow. */
    private final Map<Integer, java.util.Set<Integer>> follows = new ConcurrentHashMap<>();
    /** Each user's blacklist: the uids they blocked. */
    public final Map<Integer, java.util.Set<Integer>> blacklists = new ConcurrentHashMap<>();

    public java.util.Set<Integer> follows(int uid) {
        return follows.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private int fansOf(int uid) {
        int fans = 0;
        for (java.util.Set<Integer> followed : follows.values()) {
            fans += followed.contains(uid) ? 1 : 0;
        }
        return fans;
    }

    /**
     * user.getUserinfo: the profile of "touid" (the caller's own when none) with its counts and, as "friend", the
     * relation seen by the caller: 0 none, 1 the caller follows, 2 both follow, 3 only the user follows the caller.
     */
    private Object profile(Call call) throws ApiError {
        User me = call.requireUser();
        User user = call.params.containsKey("touid") ? users.get(parseIntOrZero(call.get("touid"))) : me;
        if (user == null) {
            throw new ApiError(4, "no such user");
        }
        if (user != me) {
            chatLists.visited(user.uid, me.uid);
        }
        Map<String, Object> info = userInfo(user);
        info.put("sex", user.sex);
        info.put("birthday", user.birthday);
        info.put("sign", user.sign);
        if (user.avatar != null) {
            info.put("avatar", baseUrl() + "/avatar/" + user.uid + "?v=" + Arrays.hashCode(user.avatar));
        }
        info.put("noble_level", user.nobleLevel);
        info.put("zone", user.zone);
        info.put("fans", String.valueOf(fansOf(user.uid)));
        info.put("subs", String.valueOf(follows(user.uid).size()));
        boolean mine = follows(me.uid).contains(user.uid), theirs = follows(user.uid).contains(me.uid);
        info.put("friend", String.valueOf(mine ? (theirs ? 2 : 1) : theirs ? 3 : 0));
        if (user == me) {
            info.put("coins", coins.getOrDefault(user.uid, 0L));
        } else {
            info.remove("mobile");
            info.remove("token");
        }
        return info;
    }

    /** user.subcribe: the caller follows "touid"; 20001 while the caller has that user on their blacklist. */
    private Object follow(Call call) throws ApiError {
        User me = call.requireUser();
        int touid = parseIntOrZero(call.get("touid"));
        if (!users.containsKey(touid) || touid == me.uid) {
            throw new ApiError(4, "no such user");
        }
        if (blacklists.getOrDefault(me.uid, java.util.Set.of()).contains(touid)) {
            throw new ApiError(20001, "remove this user from your blacklist to follow");
        }
        if (follows(me.uid).add(touid)) {
            ProfileActions.noticeFollow(me, touid);
        }
        return Map.of();
    }

    /** The users the given one follows (or its fans), each with friend 1 when both follow each other. */
    private List<Map<String, Object>> relationList(int uid, boolean fans) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : new TreeMap<>(users).values()) {
            boolean mine = follows(uid).contains(user.uid), theirs = follows(user.uid).contains(uid);
            if (fans ? theirs : mine) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", String.valueOf(user.uid));
                item.put("nick", user.nick);
                item.put("friend", mine && theirs ? "1" : "0");
                list.add(item);
            }
        }
        return list;
    }

    /** The Play subscription packs the pay host lists. */
    public final List<Map<String, Object>> vipPacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Runs the stand-in on the port given (0 or none: a free one) and prints its base address. */
    /** The rooms from offset start, by id, in the fields of unnamed.RoomData (rid, rname, pic_url, needPasswd "1" when locked). */
    private Object recommendRooms(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        new TreeMap<>(rooms).values().stream().skip(parseIntOrZero(call.params.getOrDefault("start", "0"))).forEach(room -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rid", room.get("rid"));
            item.put("rname", room.get("title"));
            item.put("pic_url", room.get("icon"));
            Object passwd = room.get("passwd");
            item.put("needPasswd", passwd != null && !passwd.toString().isEmpty() ? "1" : "0");
            list.add(item);
        });
        return list;
    }

    /** bind: the caller's account takes the Google (type 7, when none is sent) or Facebook (8) account "account"; 403 when another user has it. */
    private synchronized Object bindThirdParty(Call call) throws ApiError {
        User user = call.requireUser();
        call.get("passwd");
        User owner = usersByThirdParty.putIfAbsent(call.params.getOrDefault("type", "7") + ":" + call.get("account"), user);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("rescode", owner == null || owner == user ? 200 : 403);
        fields.put("message", owner == null || owner == user ? "" : "the account belongs to another user");
        return new FlatAnswer(fields);
    }

    /**
     * user.unbind: takes the caller's account of "type" (7 Google, 8 Facebook) off; refused (false, with a message)
     * when none is bound or it is the last way to log in (no phone, no other account).
     */
    private synchronized Object unbindThirdParty(Call call) throws ApiError {
        User user = call.requireUser();
        String type = call.get("type") + ":", bound = null;
        int ways = user.mobile == null ? 0 : 1;
        for (Map.Entry<String, User> entry : usersByThirdParty.entrySet()) {
            if (entry.getValue() == user) {
                ways++;
                bound = entry.getKey().startsWith(type) ? entry.getKey() : bound;
            }
        }
        if (bound == null || ways == 1) {
            return new FlatAnswer(Map.of("response_data", false, "message", bound == null ? "not bound" : "the last way to log in"));
        }
        usersByThirdParty.remove(bound);
        return true;
    }

    /** The countries of the party tab's row, each {country_id, name, icon}; a room's "country" names its country_id. */
    public final List<Map<String, Object>> roomCountries = new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
            Map.of("country_id", "NG", "name", "Nigeria", "icon", ""),
            Map.of("country_id", "SG", "name", "Singapore", "icon", "")));

    /**
     * The rooms of country "country_id" from "start", in the fields of the grid's cells (unnamed.ChatRoom): rid, rname,
     * pic_url, usercnt (the users in the room's IM group), game_type, and passwd, a mask when the room is locked.
     */
    private Object countryRooms(Call call) throws ApiError {
        String country = call.get("country_id");
        List<Map<String, Object>> list = new ArrayList<>();
        new TreeMap<>(rooms).values().stream().filter(room -> country.equals(room.get("country")))
                .skip(parseIntOrZero(call.params.getOrDefault("start", "0")))
                .forEach(room -> list.add(Map.of("rid", room.get("rid"), "rname", room.get("title"), "pic_url", room.getOrDefault("icon", ""),
                        "usercnt", String.valueOf(com.tencent.imsdk.v2.V2TIMGroupManager.members(String.valueOf(room.get("rid"))).size()),
                        "game_type", String.valueOf(room.getOrDefault("game_type", 0)),
                        "passwd", room.getOrDefault("passwd", "").toString().isEmpty() ? "" : "****")));
        return list;
    }

    /** The language each user chose last (user.updateLang's "afterLang"), by uid. */
    public final Map<Integer, String> languages = new ConcurrentHashMap<>();

    private Object updateLanguage(Call call) throws ApiError {
        languages.put(call.requireUser().uid, call.get("afterLang"));
        return Map.of();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
