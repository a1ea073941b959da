/*
 * Part of the API server stand-in (ApiServer): the shop's and events' actions with their state: couples,
 * VIP bought with coins, daily check-ins, the turntable lottery, rooms' lucky numbers, pretty IDs, draw-gift templates,
 * birthdays (and the moment their share posts), lucky bags (and their winners), the first-charge offer and the pay page with its coin packs,
 * answered from that state and the request.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API stand-in's actions of the shop and events, on the ApiServer's state and its own: couples (whom a
 * mall product can be given to), VIP bought with coins (both shown in the profile's cp_info and vip_info), the daily
 * check-in, the turntable lottery, rooms' lucky number game, pretty IDs on sale, the draw-gift templates, birthdays, lucky bags.
 * Registered by one line at the end of ApiServer's constructor.
 */
public final class ShopActions {
    private final ApiServer server;
    /** Each user's couple partner, both ways. */
    public final Map<Integer, Integer> couples = new ConcurrentHashMap<>();
    /** Each VIP user's end of VIP (epoch seconds). */
    public final Map<Integer, Long> vipUntil = new ConcurrentHashMap<>();

    ShopActions(ApiServer server) {
        this.server = server;
        ApiServer.Handler profile = server.actions.get("user.getUserinfo");
        server.on("user.getUserinfo", call -> profile(profile, call));
        server.on("mall.giveAwayUserList", this::giveAwayUsers);
        server.on("Action/UserVip.purchaseVip", this::purchaseVip);
        server.on("task.getSignInListV3", this::signInList);
        server.on("task.signInV3", this::signIn);
        server.on("Action/ChargeGiftBag.triggerChargeGiftBag", this::lotteryBag);
        server.on("Action/YY.turntableLotteryDraw", this::draw);
        server.on("Action/YY.getTurntableLotteryDrawRecord", call -> Map.of("items", lotteryRecords));
        server.on("Action/LuckyNumber.getConfig", this::luckyNumberConfig);
        server.on("Action/LuckyNumber.setConfig", this::setLuckyNumber);
        server.on("Action/PrettyUid.getCategoryList", call -> Map.of("list", prettyCategories.stream()
                .filter(c -> String.valueOf(c.get("pid")).equals(call.params.getOrDefault("pid", "0"))).toList()));
        server.on("Action/PrettyUid.getPrettyUidList", this::prettyUids);
        // the draw-gift panel's templates: "list" (and each one's "draws", strokes of "x,y;x,y") as JSON text, as the panel reads them
        server.on("gift.getDrawGiftTemplate", call -> Map.of("list", new com.google.gson.Gson().toJson(drawGiftTemplates.stream().map(t -> {
            Map<String, Object> template = new java.util.LinkedHashMap<>(t);
            template.put("draws", new com.google.gson.Gson().toJson(t.get("draws")));
            return template;
        }).toList())));
        // the birthday tip: whether today is the caller's birthday (the month and day of their profile's yyyy-MM-dd)
        server.on("Action/luckyBags.getBag", this::takeBag);
        // a bag's winner list: the bag's sender in the header, then each taker with the coins they took, 20 a page from page 0
        server.on("Action/luckyBags.fetchBagInfos", call -> {
            call.requireUser();
            int bid = Integer.parseInt(call.get("bid")), page = Integer.parseInt(call.params.getOrDefault("page", "0"));
            if (!luckyBags.containsKey(bid)) {
                throw new ApiServer.ApiError(34567, "no such bag");
            }
            ApiServer.User sender = server.users.get(((Number) luckyBags.get(bid).get("uid")).intValue());
            List<Map<String, Object>> list = new ArrayList<>();
            bagShares.getOrDefault(bid, Map.of()).forEach((uid, coins) -> list.add(Map.of("name", server.users.get(uid).nick, "image_url", "",
                    "count", coins, "desc", coins + " coins")));
            return Map.of("header", Map.of("type", 0, "image_url", "", "name", sender.nick),
                    "list", list.subList(Math.min(list.size(), page * 20), Math.min(list.size(), page * 20 + 20)));
        });
        // the recharge offers: the gift bag types on offer to the caller (none: the first-charge packs are offered) and those packs;
        // the turntable's bag (type 4) is the caller's primary one while they hold its tickets
        // and the bag in force for the caller (current), which getEffectiveGiftBag answers
        server.on("Action/ChargeGiftBag.getGiftBagStatus", call -> {
            Map<String, Object> status = new java.util.HashMap<>(Map.of("gift_types", giftBagTypes,
                    "primary_types", lotteryTickets.getOrDefault(call.requireUser().uid, 0) > 0 ? List.of(4) : List.of(), "threshold", 0));
            Map<String, Object> bag = bagInForce(call.user.uid);
            if (bag != null) {
                status.put("current", Map.of("id", bag.get("packId"), "type", bag.get("type")));
            }
            return status;
        });
        server.on("Action/ChargeGiftBag.getEffectiveGiftBag", call -> {
            Map<String, Object> bag = bagInForce(call.requireUser().uid);
            if (bag == null || !String.valueOf(bag.get("type")).equals(call.params.get("bagType"))) {
                throw new ApiServer.ApiError(2, "no such bag in force");
            }
            return bagAnswer(call.user, bag);
        });
        server.on("wallet.getFirstChargeCfg", call -> {
            call.requireUser();
            return firstChargePacks;
        });
        // the mall's topics tile and the moment tab's topic list: the moment topics, 20 a page from offset "start"
        server.on("feedTopic.list", call -> {
            List<Map<String, Object>> topics = server.momentActions.topics;
            int start = Math.max(0, Integer.parseInt(call.params.getOrDefault("start", "0")));
            return Map.of("list", topics.subList(Math.min(topics.size(), start), Math.min(topics.size(), start + 20)).stream()
                    .map(server.momentActions::counted).collect(java.util.stream.Collectors.toList()));  // each with its post count
        });
        server.on("Action/RoomAct.getActDecorateProp", this::partyDecorations);
        server.on("Action/RoomAct.getActDecorateGoodsList", this::decorationsOnSale);
        server.on("Action/RoomAct.saveActDecorate", this::saveDecorations);
        server.on("Action/Noble.getBirthdayInfo", call -> Map.of("is_birthday",
                call.requireUser().birthday.endsWith(java.time.LocalDate.now().toString().substring(4)) ? 1 : 0));
        // the birthday tip's share: on the caller's birthday, a moment of theirs tells it; on another day it is 2
        server.on("Action/Noble.shareMoment", call -> {
            ApiServer.User user = call.requireUser();
            if (!user.birthday.endsWith(java.time.LocalDate.now().toString().substring(4))) {
                throw new ApiServer.ApiError(2, "not the user's birthday");
            }
            return server.addMoment(user.uid, "Today is my birthday!");
        });
        server.paths.put("/newpay/", this::payPage);
    }

    /** The pay page's coin packs, each {productId: the Play product, coins, price}. */
    public final List<Map<String, Object>> payPacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * The pay page (UrlConfig.payUrl, /newpay/index.html?token=&uid=): the user's coins and the coin packs, each a button
     * that hands its product to the app's page interface (JSInterface.onPayProduct), which buys it through Play billing;
     * another user's token is 403.
     */
    private void payPage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new java.util.HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] field = pair.split("=", 2);
            query.put(field[0], field.length > 1 ? java.net.URLDecoder.decode(field[1], java.nio.charset.StandardCharsets.UTF_8) : "");
        }
        ApiServer.User user = server.users.get(ApiServer.parseIntOrZero(query.get("uid")));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Recharge</title></head><body>");
        boolean mine = user != null && user.token != null && user.token.equals(query.get("token"));
        if (!mine) {
            page.append("<p>Please log in again.</p>");
        } else {
            page.append("<p id=\"coins\">").append(server.coins.getOrDefault(user.uid, 0L)).append("</p><ul>");
            for (Map<String, Object> pack : payPacks) {
                page.append("<li><button onclick=\"JSInterface.onPayProduct('").append(pack.get("productId")).append("')\">")
                        .append(pack.get("coins")).append(" coins ").append(pack.get("price")).append("</button></li>");
            }
            page.append("</ul>");
        }
        byte[] body = page.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(mine ? 200 : 403, body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The daily check-in's rewards in coins, one a day in turn (each {name, count, image_url}). */
    public final List<Map<String, Object>> signInRewards = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The days each user checked in on (yyyy-MM-dd of this machine). */
    public final Map<Integer, List<String>> signIns = new ConcurrentHashMap<>();

    /** The turntable lottery's prizes (bag type 4), each {id, name, icon, quantity}. */
    public final List<Map<String, Object>> lotteryPrizes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each user's lottery tickets: one draw each. */
    public final Map<Integer, Integer> lotteryTickets = new ConcurrentHashMap<>();
    /** The draws so far, newest first, as the lottery's record shows them ("nick won prize"). */
    public final List<String> lotteryRecords = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Random random = new java.util.Random();

    /** The lucky number game's choices: stakes in coins ({id, coin}) and number ranges ({id, min, max}). */
    public final List<Map<String, Object>> luckyCoins = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> luckyNumbers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each room's lucky number setting: the ids of its stake and its number range. */
    public final Map<Integer, int[]> roomLuckyNumber = new ConcurrentHashMap<>();

    /** The pretty ID tile's categories, each {id, name, pid}: those of pid 0 are its tabs, the others the tabs' pages. */
    public final List<Map<String, Object>> prettyCategories = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The draw-gift templates, each {name, image, ratio, draws: a list of strokes "x,y;x,y;..."}. */
    public final List<Map<String, Object>> drawGiftTemplates = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The lucky bags sent, by id: each {uid: the sender, coins, count: the shares}; and who took a share of each. */
    public final Map<Integer, Map<String, Object>> luckyBags = new ConcurrentHashMap<>();
    public final Map<Integer, List<Integer>> bagTakers = new ConcurrentHashMap<>();
    /** The coins each taker took of each bag, in the order they took them. */
    public final Map<Integer, Map<Integer, Long>> bagShares = new ConcurrentHashMap<>();

    /** The gift bag types on offer (Action/ChargeGiftBag.getGiftBagStatus), and the first-charge packs, each {name, items: [{id, name, icon, tip, count, quantity}]}. */
    public final List<Integer> giftBagTypes = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> firstChargePacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A lucky bag of the given coins in the given shares, sent by the user; its id. */
    public int luckyBag(int uid, long coins, int count) {
        int bid = luckyBags.size() + 1;
        luckyBags.put(bid, new ConcurrentHashMap<>(Map.of("uid", uid, "coins", coins, "count", count)));
        return bid;
    }

    /** A lucky bag sent in room "rid": as luckyBag, and the room is told its bags (tellBags). */
    public int luckyBag(int uid, long coins, int count, int rid) {
        int bid = luckyBag(uid, coins, count);
        luckyBags.get(bid).put("rid", rid);
        tellBags(rid);
        return bid;
    }

    /** Tells the room's group (type 11401) how many of its bags have shares left (bagNum) and the newest of them (bid), each open at once (surplus 0). */
    void tellBags(int rid) {
        List<Integer> open = luckyBags.entrySet().stream().filter(e -> Integer.valueOf(rid).equals(e.getValue().get("rid"))
                && ((Number) e.getValue().get("count")).intValue() > bagTakers.getOrDefault(e.getKey(), List.of()).size())
                .map(Map.Entry::getKey).sorted().collect(java.util.stream.Collectors.toList());
        server.roomActions.tell(rid, 11401, Map.of("bid", open.isEmpty() ? 0 : open.get(open.size() - 1), "bagNum", open.size(), "surplus", 0));
    }

    public void couple(int uid, int partner) {
        couples.put(uid, partner);
        couples.put(partner, uid);
    }

    public boolean isVip(int uid) {
        return vipUntil.getOrDefault(uid, 0L) > System.currentTimeMillis() / 1000;
    }

    /** user.getUserinfo with the user's couple (cp_info) and VIP state (vip_info). */
    @SuppressWarnings("unchecked")
    private Object profile(ApiServer.Handler profile, ApiServer.Call call) throws ApiServer.ApiError {
        Map<String, Object> info = (Map<String, Object>) profile.handle(call);
        int uid = ((Number) info.get("uid")).intValue();
        if (couples.containsKey(uid)) {
            info.put("cp_info", Map.of("cp_uid", couples.get(uid)));
        }
        info.put("vip_info", Map.of("is_vip", isVip(uid) ? 1 : 0));
        return info;
    }

    /** mall.giveAwayUserList: whom the caller can give a mall product to (their couple partner), one page. */
    private Object giveAwayUsers(ApiServer.Call call) throws ApiServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        Integer partner = couples.get(call.requireUser().uid);
        ApiServer.User user = partner == null ? null : server.users.get(partner);
        if (user != null && "1".equals(call.params.getOrDefault("page", "1"))) {
            list.add(Map.of("uid", user.uid, "nick", user.nick == null ? "" : user.nick, "avatar", ""));
        }
        return Map.of("list", list);
    }

    /** Action/UserVip.purchaseVip: the pack "product_id" of the VIP packs costs its amount in coins and adds its months of VIP. */
    private Object purchaseVip(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        String id = call.get("product_id");
        Map<String, Object> pack = server.vipPacks.stream().filter(p -> id.equals(p.get("productId"))).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(2, "no such pack"));
        server.spend(user, ((Number) pack.get("amount")).longValue());
        long now = System.currentTimeMillis() / 1000;
        vipUntil.merge(user.uid, now + ((Number) pack.get("months")).longValue() * 30 * 86400,
                (old, added) -> Math.max(old, now) + added - now);
        return Map.of("vip_until", vipUntil.get(user.uid));
    }

    private List<String> signIns(int uid) {
        return signIns.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** task.getSignInListV3 (none while no rewards are set): the reward of each day, the day the next check-in takes (current_index), whether today is done. */
    private Object signInList(ApiServer.Call call) throws ApiServer.ApiError {
        List<String> days = signIns(call.requireUser().uid);
        if (signInRewards.isEmpty()) {
            throw new ApiServer.ApiError(2, "no check-in running");
        }
        boolean checked = days.contains(java.time.LocalDate.now().toString());
        int n = Math.max(1, signInRewards.size()), taken = days.size() % n == 0 && checked ? n : days.size() % n;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < signInRewards.size(); i++) {
            list.add(Map.of("occupied", i < taken, "product", signInRewards.get(i)));
        }
        int index = checked ? taken - 1 : taken;
        return Map.of("checked", checked, "finished", checked, "current_index", index, "list", list);
    }

    /** task.signInV3: records today and adds the day's reward to the user's coins; a second check-in the same day is 2. */
    private Object signIn(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        List<String> days = signIns(user.uid);
        String today = java.time.LocalDate.now().toString();
        if (days.contains(today) || signInRewards.isEmpty()) {
            throw new ApiServer.ApiError(2, "already checked in today");
        }
        Map<String, Object> reward = signInRewards.get(days.size() % signInRewards.size());
        days.add(today);
        server.coins.merge(user.uid, ((Number) reward.get("count")).longValue(), Long::sum);
        return Map.of("list", List.of(Map.of("image_url", reward.getOrDefault("image_url", ""), "count", reward.get("count"), "show_label", false)));
    }

    /** Action/ChargeGiftBag.triggerChargeGiftBag of bag type 4: the lottery's prizes, the caller's tickets and the seconds to the day's end. */
    private Object lotteryBag(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        if (!"4".equals(call.params.get("bagType"))) {
            throw new ApiServer.ApiError(2, "no such bag");
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        long remain = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
        Map<String, Object> bag = Map.of("type", 4, "packId", 4, "ends", System.currentTimeMillis() / 1000 + remain);
        bagsInForce.put(user.uid, bag);  // in force until the day's end
        return bagAnswer(user, bag);
    }

    /**
     * The charge gift bag in force for each user, from its trigger until its end: type, packId, ends (epoch seconds),
     * and for types 1 to 3 the hintValue and items it gives.
     */
    public final Map<Integer, Map<String, Object>> bagsInForce = new ConcurrentHashMap<>();

    /** The user's bag in force, none once it ended. */
    private Map<String, Object> bagInForce(int uid) {
        Map<String, Object> bag = bagsInForce.get(uid);
        return bag != null && ((Number) bag.get("ends")).longValue() > System.currentTimeMillis() / 1000 ? bag : null;
    }

    /** A bag as unnamed.BagItem reads it: the wheel's prizes and the user's tickets (type 4); the countdown, hint and coins of types 1 to 3. */
    private Map<String, Object> bagAnswer(ApiServer.User user, Map<String, Object> bag) {
        int type = ((Number) bag.get("type")).intValue();
        long remain = ((Number) bag.get("ends")).longValue() - System.currentTimeMillis() / 1000;
        Map<String, Object> answer = new java.util.HashMap<>(Map.of("type", type, "packId", bag.get("packId"), "amount", lotteryTickets.getOrDefault(user.uid, 0),
                "remainSeconds", remain, "items", type == 4 ? lotteryPrizes : bag.getOrDefault("items", List.of())));
        if (type >= 1 && type <= 3) {
            answer.put("countdownSeconds", remain);
            answer.put("hintValue", bag.getOrDefault("hintValue", 0));
            answer.put("balance", server.coins.getOrDefault(user.uid, 0L));
        }
        return answer;
    }

    /** Action/YY.turntableLotteryDraw: a ticket draws one prize of the wheel at random and records it (the tickets left beside it); no ticket is 10500. */
    private Object draw(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        if (lotteryPrizes.isEmpty() || lotteryTickets.getOrDefault(user.uid, 0) <= 0) {
            throw new ApiServer.ApiError(10500, "no lottery ticket");
        }
        lotteryTickets.merge(user.uid, -1, Integer::sum);
        int index = random.nextInt(lotteryPrizes.size());
        lotteryRecords.add(0, (user.nick != null ? user.nick : String.valueOf(user.uid)) + " won " + lotteryPrizes.get(index).get("name"));
        return Map.of("prize_index", index, "amount", lotteryTickets.get(user.uid));
    }

    private static Map<String, Object> byId(List<Map<String, Object>> choices, int id) {
        return choices.stream().filter(c -> ((Number) c.get("id")).intValue() == id).findFirst().orElse(null);
    }

    /** Action/LuckyNumber.getConfig: the choices and the room's current stake and number range (none set: 0). */
    private Object luckyNumberConfig(ApiServer.Call call) throws ApiServer.ApiError {
        call.requireUser();
        int[] set = roomLuckyNumber.getOrDefault(Integer.parseInt(call.get("rid")), new int[2]);
        Map<String, Object> coin = byId(luckyCoins, set[0]), number = byId(luckyNumbers, set[1]);
        return Map.of("config_list", Map.of("coin", luckyCoins, "number", luckyNumbers), "room_current_config", Map.of(
                "coin", coin == null ? 0 : coin.get("coin"), "number_min", number == null ? 0 : number.get("min"), "number_max", number == null ? 0 : number.get("max")));
    }

    /** Action/LuckyNumber.setConfig: sets the room's stake and number range by their ids; an unknown id is 2. */
    private Object setLuckyNumber(ApiServer.Call call) throws ApiServer.ApiError {
        call.requireUser();
        int coin = Integer.parseInt(call.get("coin_config_id")), number = Integer.parseInt(call.get("number_config_id"));
        if (byId(luckyCoins, coin) == null || byId(luckyNumbers, number) == null) {
            throw new ApiServer.ApiError(2, "no such choice");
        }
        roomLuckyNumber.put(Integer.parseInt(call.get("rid")), new int[] {coin, number});
        return true;
    }

    /** Action/PrettyUid.getPrettyUidList: the pretty IDs on sale (products of "category" sub_category_id that nobody holds), 20 a page. */
    private Object prettyUids(ApiServer.Call call) throws ApiServer.ApiError {
        String category = call.get("sub_category_id");
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : new java.util.TreeMap<>(server.products).values()) {
            Object id = product.get("id");
            if (category.equals(String.valueOf(product.get("category")))
                    && server.items.values().stream().noneMatch(held -> held.containsKey(((Number) id).intValue()))) {
                list.add(Map.of("id", String.valueOf(id), "name", product.get("name"), "desc", product.getOrDefault("desc", ""),
                        "level", String.valueOf(product.getOrDefault("level", "1"))));
            }
        }
        return Map.of("list", list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20)));
    }

    /** Action/luckyBags.getBag: the caller takes a share of bag "bid" (its coins left split by the shares left) into their coins; a bag taken before is 10001, an empty one 10002. */
    private synchronized Object takeBag(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        int bid = Integer.parseInt(call.get("bid"));
        Map<String, Object> bag = luckyBags.get(bid);
        if (bag == null) {
            throw new ApiServer.ApiError(34567, "no such bag");
        }
        List<Integer> takers = bagTakers.computeIfAbsent(bid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (takers.contains(user.uid)) {
            throw new ApiServer.ApiError(10001, "bag taken already");
        }
        int shares = ((Number) bag.get("count")).intValue() - takers.size();
        if (shares <= 0) {
            throw new ApiServer.ApiError(10002, "bag empty");
        }
        long left = ((Number) bag.get("coins")).longValue(), coins = shares == 1 ? left : left / shares;
        bag.put("coins", left - coins);
        takers.add(user.uid);
        bagShares.computeIfAbsent(bid, k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>())).put(user.uid, coins);
        server.coins.merge(user.uid, coins, Long::sum);
        if (bag.get("rid") != null) {
            tellBags(((Number) bag.get("rid")).intValue());
        }
        ApiServer.User sender = server.users.get(((Number) bag.get("uid")).intValue());
        return Map.of("status", 0, "type", 2, "uid", sender.uid, "name", sender.nick == null ? "" : sender.nick, "image_url", "",
                "count", coins, "coins", coins);
    }

    /** The party decorations on sale, each {id, type (0 birthday sticker, 1 stage, 2 wall, 3 table and chairs), name, image, resource, price}. */
    public final List<Map<String, Object>> decorations = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The decorations each user bought, by id. */
    public final Map<Integer, java.util.Set<Integer>> ownedDecorations = new ConcurrentHashMap<>();
    /** Each party's (actId) decorations in use: type to decoration id. */
    public final Map<Integer, Map<Integer, Integer>> partyDecorations = new ConcurrentHashMap<>();

    private java.util.Set<Integer> owned(int uid) {
        return ownedDecorations.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private Map<String, Object> decoration(int id, int uid) {
        Map<String, Object> goods = new java.util.LinkedHashMap<>(decorations.stream().filter(d -> ((Number) d.get("id")).intValue() == id)
                .findFirst().orElseThrow());
        goods.put("isBuy", owned(uid).contains(id));
        return goods;
    }

    /** Action/RoomAct.getActDecorateProp: the party's decorations in use, by slot (border, site, wall, chair; none when unset). */
    private Object partyDecorations(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        Map<Integer, Integer> used = partyDecorations.getOrDefault(Integer.parseInt(call.get("actId")), Map.of());
        String[] slots = {"border", "site", "wall", "chair"};
        Map<String, Object> set = new java.util.LinkedHashMap<>();
        used.forEach((type, id) -> set.put(slots[type], decoration(id, user.uid)));
        return set;
    }

    /** Action/RoomAct.getActDecorateGoodsList: the decorations of one type (goodsType), each saying whether the caller owns it. */
    private Object decorationsOnSale(ApiServer.Call call) throws ApiServer.ApiError {
        int uid = call.requireUser().uid;
        String type = call.get("goodsType");
        return Map.of("goods", decorations.stream().filter(d -> String.valueOf(d.get("type")).equals(type))
                .map(d -> decoration(((Number) d.get("id")).intValue(), uid)).toList());
    }

    /** Action/RoomAct.saveActDecorate: puts the decorations (ids) up in the party, buying with coins those the caller doesn't own; too few coins saves nothing. */
    private Object saveDecorations(ApiServer.Call call) throws ApiServer.ApiError {
        ApiServer.User user = call.requireUser();
        int actId = Integer.parseInt(call.get("actId"));
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String id : call.params.getOrDefault("ids", "").split(",")) {
            if (!id.isEmpty()) {
                picked.add(decorations.stream().filter(d -> String.valueOf(d.get("id")).equals(id)).findFirst()
                        .orElseThrow(() -> new ApiServer.ApiError(2, "no such decoration")));
            }
        }
        server.spend(user, picked.stream().filter(d -> !owned(user.uid).contains(((Number) d.get("id")).intValue()))
                .mapToLong(d -> ((Number) d.get("price")).longValue()).sum());
        Map<Integer, Integer> used = partyDecorations.computeIfAbsent(actId, k -> new ConcurrentHashMap<>());
        for (Map<String, Object> d : picked) {
            owned(user.uid).add(((Number) d.get("id")).intValue());
            used.put(((Number) d.get("type")).intValue(), ((Number) d.get("id")).intValue());
        }
        return List.of();
    }
}
