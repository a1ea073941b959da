package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.moment2.NobleGoodsFragment;
import app.room.ui.ThemeMoreFragment;
import app.common.RcApplication;
import app.room.ui.ThemePreviewDialog;
import app.ui.MainActivity;
import app.ui.StoreTypeActivity;
import com.ysl.talk.R;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;

/** Jobs: the noble goods (a link's page) and a room's themes (the room menu's entry), bought and used. */
@RunWith(RobolectricTestRunner.class)
public class ThemesJobTest {

    /** A banner's page link opens the noble goods; a noble of the good's level takes its product and puts it in use. */
    @Test
    public void aLinkOpensTheNobleGoodsWhichGiveANobleTheirProduct() throws Exception {
        try (Program program = new Program()) {
            NobleGoodsFragment goods = nobleGoods(program, 3);
            assertEquals("3", goods.titleView.getText().toString());
            Program.tap(goods.buyButton, "Buy");
            program.idle();  // its confirm laid out
            Program.tap(goods.confirmDialog.negativeButton, "Confirm");
            program.until(() -> goods.noticeDialog.isShowing());
            program.idle();  // the notice laid out
            assertTrue(program.server.items.get(me.uid).containsKey(51));
            Program.tap(goods.noticeDialog.negativeButton, "Confirm");
            program.until(() -> program.server.items.get(me.uid).get(51) == 1);
            assertEquals(1, (int) program.server.items.get(me.uid).get(51));
        }
    }

    /** Rule: below the good's noble level its button is locked and takes nothing. */
    @Test
    public void aLowerNobleLevelTakesNoGood() throws Exception {
        try (Program program = new Program()) {
            NobleGoodsFragment goods = nobleGoods(program, 2);
            Program.tap(goods.buyButton, "Locked");
            program.idle();
            assertFalse(goods.confirmDialog.isShowing());
            assertFalse(program.server.items.getOrDefault(me.uid, Map.of()).containsKey(51));
        }
    }

    /** The next page of goods, shown as the list is scrolled to its end, keeps the good the user chose. */
    @Test
    public void theNextPageKeepsTheChosenGood() throws Exception {
        try (Program program = new Program()) {
            for (int id = 2; id <= 21; id++) {
                program.server.themes.nobleGoods.add(Map.of("id", id, "name", "Good " + id, "level", 3, "product", 51));
            }
            NobleGoodsFragment goods = nobleGoods(program, 3);
            program.idle();  // the grid laid out
            View second = goods.goodsList.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Good 3|3", ProfileAreaJobTest.texts(second));
            second.performClick();
            goods.goodsList.scrollToPosition(19);
            program.until(() -> goods.adapter.getDataSize() == 21);
            program.idle();
            assertEquals("Good 3", goods.selectedItem.getName());
        }
    }

    /** Noble goods left and opened again: the first page keeps the good chosen there (its wait for the level ended as the level came). */
    @Test
    public void theNobleGoodsOpenedAgainLeaveTheFirstChoice() throws Exception {
        try (Program program = new Program()) {
            program.server.themes.nobleGoods.add(Map.of("id", 2, "name", "Good 2", "level", 3, "product", 51));
            NobleGoodsFragment first = nobleGoods(program, 3);
            program.idle();  // the grid laid out
            first.goodsList.findViewHolderForAdapterPosition(1).itemView.performClick();
            String chosen = first.selectedItem.getName();
            assertNotEquals(first.adapter.getItem(0).getName(), chosen);
            program.back(first.requireActivity(), main);
            ((carousel.BannerView) PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed)).container.getChildAt(0).performClick();
            NobleGoodsFragment again = MallJobTest.find(program.follow(main, StoreTypeActivity.class).getSupportFragmentManager(), NobleGoodsFragment.class);
            program.until(() -> again.selectedItem != null && again.userLevel == 3);
            program.idle();
            assertEquals(chosen, first.selectedItem.getName());
        }
    }

    ApiServer.User me;
    MainActivity main;

    /** The noble goods, as a banner's gotoPage link opens them, seen by a noble of the level; one good needs level 3. */
    NobleGoodsFragment nobleGoods(Program program, int level) throws Exception {
        program.server.addProduct(Map.of("id", 51, "name", "Crown bubble", "type", 1, "price", "900"));
        program.server.themes.nobleGoods.add(Map.of("id", 1, "name", "Crown bubble", "level", 3, "product", 51));
        String page = "{\"page\":\"app.ui.StoreTypeActivity\",\"datas\":[{\"paramType\":\"int\",\"paramName\":\"store_type\",\"paramValue\":\"7\"}]}";
        program.server.party.banners.add(Map.of("id", "36", "imageUrl", "", "jumpUrl",
                "talk://gotoPage?data=" + URLEncoder.encode(page, StandardCharsets.UTF_8)));
        main = RoomJobTest.recommended(program);
        me = program.server.user("86-13800000002");
        me.nobleLevel = level;
        carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
        program.until(() -> banners.container.getChildCount() > 0);
        banners.container.getChildAt(0).performClick();
        StoreTypeActivity store = program.follow(main, StoreTypeActivity.class);
        NobleGoodsFragment goods = MallJobTest.find(store.getSupportFragmentManager(), NobleGoodsFragment.class);
        program.until(() -> goods.selectedItem != null && goods.userLevel == level);
        return goods;
    }

    final VoiceRoomJobTest room = new VoiceRoomJobTest();
    Activity themes;
    final String[] url = new String[1];

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** The owner's room menu lists the themes; one is bought with coins and put up, and the room shows it. */
    @Test
    public void theRoomMenuBuysAThemeWithCoinsAndTheRoomShowsIt() throws Exception {
        ThemePreviewDialog preview = preview(80);
        Program.tap(preview.btnBuy, "Buy");
        room.program.until(() -> room.program.server.coins.get(room.me) == 30L);
        assertEquals(30L, (long) room.program.server.coins.get(room.me));
        Program.tap(scrolledTo(room.program, preview.btnTry), "Use");
        room.program.until(themes::isFinishing);
        room.await(() -> url[0].equals(room.screen.lastAvatar));
        assertEquals(url[0], room.screen.lastAvatar);
    }

    /** A theme sold by the day: its count picker shows the theme's picture. */
    @Test
    public void aThemeSoldByTheDayShowsItsPictureInItsCountPicker() throws Exception {
        ThemePreviewDialog preview = preview(150, Map.of("buyType", 1, "status", 1, "altImageUrl", "stars-day.png"));
        Program.tap(scrolledTo(room.program, preview.btnBuy), "Buy");
        room.program.idle();
        assertTrue(String.valueOf(preview.currentDialog.headerView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("[model=stars-day.png,"));
    }

    /** Rule: too few coins buy no theme, and a theme the room hasn't bought isn't put up. */
    @Test
    public void tooFewCoinsBuyNoThemeAndAnUnboughtOneIsNotPutUp() throws Exception {
        ThemePreviewDialog preview = preview(40);
        assertFalse(preview.btnBuyMore.isShown() || preview.btnSend.isShown());  // no Renew or OK, which buy too, on a theme not bought
        Program.tap(preview.btnBuy, "Buy");
        room.program.idle();
        assertEquals(RcApplication.getStringRes(R.string.vk), ShadowToast.getTextOfLatestToast());
        assertEquals(40L, (long) room.program.server.coins.get(room.me));
        Program.tap(scrolledTo(room.program, preview.btnTry), "Use");
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        room.program.until(() -> !loading.isShowing());
        assertFalse(themes.isFinishing());
        assertNotEquals(url[0], room.screen.lastAvatar);
    }

    /** A theme dialog's control, brought into its screen as the user's swipe on the dialog brings it. */
    static android.view.View scrolledTo(Program program, android.view.View control) {
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        program.idle();
        return control;
    }

    /** In the owner's room with the coins, the preview of the theme of 50 coins that the room menu's themes list. */
    ThemePreviewDialog preview(long coins) throws Exception {
        return preview(coins, Map.of());
    }

    /** As preview(coins), the theme's fields (how it is sold) given. */
    ThemePreviewDialog preview(long coins, Map<String, Object> fields) throws Exception {
        Program program = room.enter(true);
        url[0] = program.server.baseUrl() + "/photo/stars.png";
        Map<String, Object> product = new java.util.HashMap<>(Map.of("id", 61, "name", "Stars", "title", "Stars", "type", 3, "price", "50", "imageUrl", url[0], "amountText", "1"));
        product.putAll(fields);
        program.server.addProduct(product);
        program.server.coins.put(room.me, coins);
        room.entry(20);
        themes = program.launch(Shadows.shadowOf(program.app).getNextStartedActivity());
        ThemeMoreFragment list = (ThemeMoreFragment) ((FragmentActivity) themes).getSupportFragmentManager().getFragments().get(0);
        program.until(() -> list.themeAdapter.getDataCount() == 1);
        RecyclerView grid = list.binding.layoutContent.recyclerView;
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
        grid.getChildAt(0).performClick();
        program.idle();
        return (ThemePreviewDialog) list.getChildFragmentManager().findFragmentByTag("ThemePreview");
    }
}
