package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.moment2.PrettyUidFragment;
import app.common.RcApplication;
import app.ui.FragmentHostActivity;
import app.ui.StoreTypeActivity;
import app.ui.ThemePackageActivity;
import app.ui.VipPurchaseActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import unnamed.GiftDrawPopup;
import unnamed.MallProductFragment;
import unnamed.MallProductFragment3;
import unnamed.RecyclerAdapter;

/** Job: each mall tile lists its products and buys one with coins, by the product id the program sends. */
@RunWith(RobolectricTestRunner.class)
public class MallJobTest {
    private static final String MOBILE = "86-13800000021";
    /** The VIP screen's coins button with the pack of 300 picked: its word and price (the coin icon's span stands over its drawable's id). */
    static final String VIP_WITH_COINS = "Buy with coins(300" + R.drawable.nm + ")";

    /** The saved login with the given coins; its uid. */
    static int account(Program program, long coins) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        program.server.coins.put(program.server.user(MOBILE).uid, coins);
        return program.server.user(MOBILE).uid;
    }

    /** From the me tab's mall to the tile at the given grid position; the store screen it opens. */
    static StoreTypeActivity tile(Program program, int position) throws Exception {
        app.ui.MainActivity main = program.startOnMeTab();
        Program.view(main, R.id.b92).performClick();
        ThemePackageActivity mall = program.follow(main, ThemePackageActivity.class);
        RecyclerView categories = Program.view(mall, R.id.afk);
        categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.abj).performClick();
        return program.follow(mall, StoreTypeActivity.class);
    }

    @Test
    public void chatItemsListAndBuyByProductId() throws Exception {
        try (Program program = new Program()) {
            program.server.addProduct(Map.of("id", 31, "name", "Bubble", "type", 1, "price", "40", "remark", "Bubble, 7 days"));
            program.server.addProduct(Map.of("id", 32, "name", "Heart", "type", 1, "price", "10", "remark", "Heart, 7 days"));
            account(program, 200);
            StoreTypeActivity store = tile(program, 3);
            MallProductFragment3 shop = (MallProductFragment3) store.getSupportFragmentManager().findFragmentById(R.id.n4);
            assertEquals(2, shop.recyclerView.getChildCount());
            assertEquals("200", shop.titleView.getText().toString());  // the page's balance
            Program.tap(shop.bottomButton, "Buy");
            program.idle();
            assertEquals("Bubble, 7 days|1|Cancel|Buy", ProfileAreaJobTest.texts(shop.paymentDialogHelper.getView()));  // the sheet names the product
            ((android.widget.TextView) shop.paymentDialogHelper.getView().findViewById(R.id.rg)).setText("3");  // the count typed
            tap(shop.paymentDialogHelper.getView(), "Buy");
            program.idle();
            program.until(() -> "80".equals(shop.titleView.getText().toString()));  // the purchase's balance, which its answer brings to the page (late on a busy machine)
            assertEquals(80L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertEquals("80", shop.titleView.getText().toString());  // the balance after the purchase
            Program.tap(((unnamed.Dialog3) ShadowDialog.getLatestDialog()).negativeButton, "Cancel");
            shop.recyclerView.getChildAt(1).performClick();  // the next product's sheet opens at 1 and charges one
            Program.tap(shop.bottomButton, "Buy");
            program.idle();
            assertEquals("Heart, 7 days|1|Cancel|Buy", ProfileAreaJobTest.texts(shop.paymentDialogHelper.getView()));
            tap(shop.paymentDialogHelper.getView(), "Buy");
            program.idle();
            assertEquals(70L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertTrue(program.server.items.get(program.server.user(MOBILE).uid).keySet().containsAll(java.util.List.of(31, 32)));
        }
    }

    /** A chat item on sale (its sale price under its original one) is charged its sale price: 50 coins buy one at 40, not at 60. */
    @Test
    public void aChatItemOnSaleIsBoughtAtItsSalePrice() throws Exception {
        try (Program program = new Program()) {
            program.server.addProduct(Map.of("id", 33, "name", "Star", "type", 1, "price", "40", "originalPrice", "60", "remark", "Star, 7 days"));
            int uid = account(program, 50);
            StoreTypeActivity store = tile(program, 3);
            MallProductFragment3 shop = (MallProductFragment3) store.getSupportFragmentManager().findFragmentById(R.id.n4);
            Program.tap(shop.bottomButton, "Buy");
            program.idle();
            tap(shop.paymentDialogHelper.getView(), "Buy");
            program.idle();
            assertEquals(10L, (long) program.server.coins.get(uid));
            assertTrue(program.server.items.get(uid).containsKey(33));
        }
    }

    @Test
    public void coupleItemsListAndBuy() throws Exception {
        try (Program program = new Program()) {
            program.server.addProduct(Map.of("id", 41, "name", "Ring", "type", 2, "price", "80"));
            program.server.addProduct(Map.of("id", 42, "name", "Bubble", "type", 1, "price", "40"));
            int uid = account(program, 100);
            MallProductFragment shop = (MallProductFragment) tile(program, 0).getSupportFragmentManager().findFragmentById(R.id.n4);
            assertEquals(1, shop.productList.getChildCount());
            Program.tap(shop.buyButton, "Buy");
            program.idle();
            assertEquals("80|1|Cancel|Buy", ProfileAreaJobTest.texts(shop.payer.getView()));  // the sheet's line names what the page's call hands it
            android.widget.ImageView minus = shop.payer.getView().findViewById(R.id.aqs), plus = shop.payer.getView().findViewById(R.id.aq8);
            for (android.widget.ImageView button : new android.widget.ImageView[] {minus, plus}) {
                ProfilePagesJobTest.assertWhole(button);
                assertTrue("no image", button.getDrawable() != null && button.getDrawable().getIntrinsicWidth() > 0);
            }
            assertTrue("minus and plus alike", ((android.graphics.drawable.GradientDrawable) minus.getDrawable()).getColor().getDefaultColor()
                    != ((android.graphics.drawable.GradientDrawable) plus.getDrawable()).getColor().getDefaultColor());
            tap(shop.payer.getView(), "Buy");
            program.idle();
            program.until(() -> "20".equals(shop.titleText.getText().toString()));  // the purchase's balance, which its answer brings to the page (late on a busy machine)
            assertEquals(20L, (long) program.server.coins.get(uid));
            assertEquals("20", shop.titleText.getText().toString());  // the page's balance after the purchase
            assertTrue(program.server.items.get(uid).containsKey(41));
        }
    }

    /** The pretty ID tile: its category's tab lists the IDs on sale; one bought is the buyer's and leaves the list. */
    @Test
    public void prettyIdsListAndBuy() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.prettyCategories.add(Map.of("id", "1", "name", "Lucky", "pid", "0"));
            program.server.shop.prettyCategories.add(Map.of("id", "11", "name", "Triples", "pid", "1"));
            program.server.addProduct(Map.of("id", 888, "name", "888888", "type", 5, "price", "70", "category", "11"));
            program.server.addProduct(Map.of("id", 777, "name", "777777", "type", 5, "price", "70", "category", "12"));
            int uid = account(program, 100);
            StoreTypeActivity store = tile(program, 1);
            program.until(() -> {  // its category's tab and IDs, which the stand-in's answers bring (late on a busy machine)
                PrettyUidFragment shown = find(store.getSupportFragmentManager(), PrettyUidFragment.class);
                return shown != null && shown.getView() != null && ((RecyclerView) shown.getView().findViewById(R.id.af8)).getChildCount() > 0;
            });
            PrettyUidFragment page = find(store.getSupportFragmentManager(), PrettyUidFragment.class);
            RecyclerView list = page.getView().findViewById(R.id.af8);
            assertEquals(1, ((RecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
            Program.tap(list.getChildAt(0).findViewById(R.id.au2), "Buy");
            program.idle();  // its question laid out
            Program.tap(((unnamed.Dialog3) ShadowDialog.getLatestDialog()).positiveButton, "Buy");  // the pretty ID, asked to be sure
            program.idle();
            program.until(() -> list.findViewById(R.id.au2) == null);  // the bought ID's row gone from the drawn list, which the purchase's answer brings (late on a busy machine)
            assertEquals(30L, (long) program.server.coins.get(uid));
            assertTrue(program.server.items.get(uid).containsKey(888));
            assertEquals(0, ((RecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
        }
    }

    /** Taps the button that reads the word where a user sees it, the last such (a dialog's buttons stand below its content). */
    static void tap(android.view.View root, String word) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();  // the dialog drawn, as a user sees it
        android.view.View button = shown(root, word);
        assertTrue("no button " + word, button != null);
        Program.tap(button, word);
    }

    static android.view.View shown(android.view.View view, String word) {
        android.view.View found = view instanceof android.widget.TextView && word.contentEquals(((android.widget.TextView) view).getText())
                && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()) ? view : null;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View child = shown(((android.view.ViewGroup) view).getChildAt(i), word);
            found = child != null ? child : found;
        }
        return found;
    }

    /** The mall's banners are the stand-in's; a banner's tap opens its link (here the VIP page). */
    @Test
    public void mallBannerOpensItsLink() throws Exception {
        try (Program program = new Program()) {
            program.server.themes.mallBanners.add(Map.of("id", "51", "imageUrl", "", "jumpUrl", "talk://buyPrivilege/vip"));
            account(program, 0);
            app.ui.MainActivity main = program.startOnMeTab();
            Program.view(main, R.id.b92).performClick();
            ThemePackageActivity mall = program.follow(main, ThemePackageActivity.class);
            program.until(() -> mall.bannerView.container.getChildCount() > 0);
            assertTrue(mall.bannerView.isShown());
            mall.bannerView.container.getChildAt(0).performClick();
            program.follow(mall, VipPurchaseActivity.class);
        }
    }

    /** The first fragment of the type among those the manager holds and their children's. */
    static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            F found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sendAProductToTheCouplePartner() throws Exception {
        try (Program program = new Program()) {
            ApiServer.User partner = program.server.addUser("86-13800000022", "e10adc3949ba59abbe56e057f20f883e");
            program.server.addProduct(Map.of("id", 31, "name", "Bubble", "type", 1, "price", "40", "days", 7));
            program.server.shop.couple(account(program, 100), partner.uid);
            StoreTypeActivity store = tile(program, 3);
            MallProductFragment3 shop = (MallProductFragment3) store.getSupportFragmentManager().findFragmentById(R.id.n4);
            Program.tap(shop.detailButton, "Send");
            program.idle();
            ((android.widget.TextView) shop.paymentDialogHelper.getView().findViewById(R.id.rg)).setText("2");  // the count typed
            tap(shop.paymentDialogHelper.getView(), "Send");
            program.idle();
            RecyclerView users = shop.repository.getView().findViewById(R.id.afm);
            program.until(() -> users.getChildCount() > 0);  // the partner's row, which the stand-in's answer brings (late on a busy machine)
            users.getChildAt(0).performClick();
            tap(shop.repository.getView(), "Send");
            program.idle();
            assertEquals(20L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            program.post("/index.php", "action=login&mobile=86-13800000022&passwd=e10adc3949ba59abbe56e057f20f883e");  // the partner, on their phone
            String mine = program.post("/index.php", "action=mall.getMyProduct&token=" + partner.token + "&_login_uid=" + partner.uid + "&type=1");
            assertTrue(mine, mine.contains("\"leftday\":14"));  // two 7-day terms
        }
    }

    /** The room's gift panel's recharge opens the pay page on the pay host, which the stand-in serves with its packs; a pack tapped goes to Play billing and is not paid. */
    @Test
    public void rechargeOpensThePayPage() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.payPacks.add(Map.of("productId", "coins_100", "coins", 100, "price", "$0.99"));
            GiftJobTest gifts = new GiftJobTest();
            GiftDrawPopup panel = gifts.openPanelInRoom(program, 500);
            Program.tap(panel.rootView.findViewById(R.id.oo), "Recharge");  // the link beside the balance
            FragmentHostActivity pay = program.follow(gifts.roomScreen.requireActivity(), FragmentHostActivity.class);
            String url = org.robolectric.Shadows.shadowOf(pay.webFragment.webContainer.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith(program.server.baseUrl() + "/newpay/index.html?token=" + gifts.sender.token + "&uid=" + gifts.sender.uid + "&"));
            String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);  // as the web view fetches it
            assertTrue(page, page.contains("<p id=\"coins\">500</p>") && page.contains("JSInterface.onPayProduct('coins_100')"));
            assertEquals(program.app.getString(R.string.ama), pay.getToolbar().getTitle().toString());
            // the pack's button, as the page's script calls it: the recharge page hands it to Play billing, which has no
            // Google account here and asks for one; the pack stays unpaid
            purchase.web.PurchaseFragment recharge = (purchase.web.PurchaseFragment) pay.webFragment;
            ((purchase.web.PurchaseFragment.WebJSInterface) org.robolectric.Shadows.shadowOf(recharge.webContainer.webView)
                    .getJavascriptInterface("JSInterface")).onPayProduct("coins_100");
            program.idle();
            assertEquals("coins_100", recharge.purchaseHelper.mProductId);
            assertTrue(recharge.purchaseHelper.permissionDialog.isShowing());
            assertEquals(500L, (long) program.server.coins.get(gifts.sender.uid));
        }
    }

    @Test
    public void vipPaidWithCoins() throws Exception {
        try (Program program = new Program()) {
            VipPurchaseActivity vip = vipScreen(program, 500);
            Program.tap(Program.view(vip, R.id.aup), VIP_WITH_COINS);  // not the store's button
            program.idle();
            assertEquals(200L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertTrue(program.server.shop.isVip(program.server.user(MOBILE).uid));
        }
    }

    @Test
    public void vipWithTooFewCoinsBuysNothing() throws Exception {
        try (Program program = new Program()) {
            VipPurchaseActivity vip = vipScreen(program, 100);
            Program.tap(Program.view(vip, R.id.aup), VIP_WITH_COINS);
            program.idle();
            assertEquals(RcApplication.getStringRes(R.string.vk), ShadowToast.getTextOfLatestToast());
            assertEquals(100L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertFalse(program.server.shop.isVip(program.server.user(MOBILE).uid));
        }
    }

    /** On a phone's screen the VIP page's packs can be read: the list holds a whole pack card, its plan and the price per unit shown. */
    @Test
    public void vipPacksCanBeRead() throws Exception {
        try (Program program = new Program()) {
            program.server.vipPacks.add(Map.of("productId", "vip_3", "months", 3, "amount", 800, "price", "$4.99", "pricePerUnit", "$1.66 a month"));
            VipPurchaseActivity vip = vipScreen(program, 0);
            RecyclerView packs = Program.view(vip, R.id.afn);
            assertTrue(packs.getChildAt(0).getHeight() > 0 && packs.getHeight() >= packs.getChildAt(0).getHeight());
            assertNotNull(shown(packs, "3 months"));  // the card names its plan; shown: laid out with a visible area
            assertNotNull(shown(packs, "$1.66 a month"));
        }
    }

    /** A banner's first-pay link opens the first-charge offer (no gift bag on offer), which lists its packs as tabs and their items; its recharge opens the recharge page; nothing is paid. */
    @Test
    public void firstChargeOfferListsItsPacks() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.firstChargePacks.add(Map.of("name", "Small", "items", java.util.List.of(
                    Map.of("id", "1", "name", "Coins", "icon", "", "tip", "", "count", 100, "quantity", 100),
                    Map.of("id", "2", "name", "Frame", "icon", "", "tip", "", "count", 1, "quantity", 1))));
            program.server.shop.firstChargePacks.add(Map.of("name", "Big", "items", java.util.List.of(
                    Map.of("id", "3", "name", "Coins", "icon", "", "tip", "", "count", 500, "quantity", 500))));
            program.server.party.banners.add(Map.of("id", "34", "imageUrl", "", "jumpUrl", "talk://firstPay"));
            app.ui.MainActivity main = RoomJobTest.recommended(program);
            program.server.coins.put(program.server.user("86-13800000002").uid, 30L);
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            program.until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof unnamed.FirstChargeDialog
                    && ((unnamed.FirstChargeDialog) f).items != null && ((unnamed.FirstChargeDialog) f).items.size() == 2));
            unnamed.FirstChargeDialog offer = (unnamed.FirstChargeDialog) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof unnamed.FirstChargeDialog).findFirst().get();
            program.idle();
            assertEquals(2, offer.items.size());
            assertEquals(2, ((unnamed.FirstChargePage) offer.items.get(0)).adapter.getDataCount());
            RecyclerView packs = ((unnamed.FirstChargePage) offer.items.get(0)).rootView.findViewById(R.id.first_charge_items);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(packs.getChildCount() > 0 && packs.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() > 0);  // a pack row shows on a phone's screen
            tap(offer.getView(), "Recharge now");
            program.follow(main, FragmentHostActivity.class);  // the recharge page
            assertEquals(30L, (long) program.server.coins.get(program.server.user("86-13800000002").uid));
        }
    }

    /** A first-pay link of the turntable's bag (type 4) opens the turntable for a user who holds its tickets: the stand-in's primary bag. */
    @Test
    public void firstPayLinkOfAHeldLotteryBagOpensTheTurntable() throws Exception {
        try (Program program = new Program()) {
            app.evrovia.GiftBagChecker.status = null;  // a fresh process: no bag status kept from a test before
            program.server.party.banners.add(Map.of("id", "37", "imageUrl", "", "jumpUrl", "talk://firstPay?bagType=4"));
            program.savedAccount("86-13800000002", "e10adc3949ba59abbe56e057f20f883e");
            program.server.shop.lotteryTickets.put(program.server.user("86-13800000002").uid, 1);
            app.ui.MainActivity main = program.start(app.ui.MainActivity.class);
            ((unnamed.PartyTabFragment) main.fragments.get(0)).viewPager.setCurrentItem(1);
            program.idle();
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            program.idle();
            program.follow(main, app.ui.TurntableLotteryActivity.class);
        }
    }

    /** A banner's party dress-up link lists the party's decorations by tab; the stage picked is bought with coins at checkout and put up. */
    @Test
    public void partyDecorationsListAndBuy() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.decorations.add(Map.of("id", 8, "type", 1, "name", "Stage", "image", "", "resource", "", "price", 40));
            program.server.party.banners.add(Map.of("id", "35", "imageUrl", "", "jumpUrl", "talk://PartyDressUpShop?actId=7"));
            app.ui.MainActivity main = RoomJobTest.recommended(program);
            int uid = program.server.user("86-13800000002").uid;
            program.server.coins.put(uid, 100L);
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            ui.PartyDecorateActivity decorate = program.follow(main, ui.PartyDecorateActivity.class);
            program.until(() -> decorate.getSupportFragmentManager().findFragmentByTag("f0") instanceof app.moment2.GoodsListFragment
                    && ((app.moment2.GoodsListFragment) decorate.getSupportFragmentManager().findFragmentByTag("f0")).goodsAdapter.getDataCount() == 2);
            RecyclerView stages = ((app.moment2.GoodsListFragment) decorate.getSupportFragmentManager().findFragmentByTag("f0")).goodsList;
            program.idle();
            android.view.View stage = stages.findViewHolderForAdapterPosition(1).itemView;  // the second row shows beside the first
            assertTrue(stage.getHeight() > 0 && stage.getRight() <= stages.getWidth() && stage.getBottom() <= stages.getHeight());
            stage.performClick();
            program.idle();
            Program.tap(decorate.rightButton, "Submit");
            ui.DecorateBuyActivity checkout = program.follow(decorate, ui.DecorateBuyActivity.class);
            assertEquals("40", checkout.totalText.getText().toString());
            Program.tap(checkout.submitButton, "Buy");
            program.until(checkout::isFinishing);
            assertEquals(60L, (long) program.server.coins.get(uid));
            assertEquals(8, (int) program.server.shop.partyDecorations.get(7).get(1));
        }
    }

    /** The grid's last tile lists the moment topics, 20 a page; a tap picks one. */
    @Test
    public void topicsTileListsAndPicks() throws Exception {
        try (Program program = new Program()) {
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            program.server.momentActions.topics.add(Map.of("tpid", "6", "tp_name", "Songs", "title", "Sing along"));
            account(program, 0);
            unnamed.GiftFragment topics = (unnamed.GiftFragment) tile(program, 6).getSupportFragmentManager().findFragmentById(R.id.n4);
            program.until(() -> topics.adapter.getDataCount() == 2);
            assertEquals(2, topics.adapter.getDataCount());
            topics.recyclerView.getChildAt(1).performClick();
            assertEquals("6", ((app.bottle2.TopicFeed) topics.viewModel).getTopics().getValue().tpid);
        }
    }

    /** The me tab's VIP screen with its pack of 300 coins picked. */
    static VipPurchaseActivity vipScreen(Program program, long coins) throws Exception {
        account(program, coins);
        program.server.vipPacks.add(Map.of("productId", "vip_1", "months", 1, "amount", 300, "price", "$1.99", "pricePerUnit", "$1.99"));
        app.ui.MainActivity main = program.startOnMeTab();
        Program.view(main, R.id.ah7).performClick();
        VipPurchaseActivity vip = program.follow(main, VipPurchaseActivity.class);
        ((RecyclerView) Program.view(vip, R.id.afn)).getChildAt(0).performClick();
        program.idle();
        return vip;
    }
}
