package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.room.ui.ThemeMoreFragment;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.ysl.talk.R;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import standin.ApiServer;
import unnamed.DrawGiftPopup;
import unnamed.GiftInfo;
import unnamed.Mall;
import unnamed.NewUserPopup;
import unnamed.ThemeBuyDialog;

/** Version B's buy dialogs that nothing in the program opens, each opened over the screen its code takes. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionBuyDialogsJobTest {
    final VoiceRoomJobTest room = new VoiceRoomJobTest();
    Activity themes;
    String url;

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** Version B's theme dialog over the owner's themes page: a theme bought with coins at the stand-in and put up, the room showing it. */
    @Test
    public void theThemeDialogBuysAThemeWithCoinsAndPutsItUp() throws Exception {
        ThemeBuyDialog dialog = themeDialog(80, Map.of("detailUrl", "http://localhost/themes/stars"));  // a theme with its own page, so Details shows
        assertEquals("Stars", dialog.titleText.getText().toString());
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.detailButton), "Details");  // the theme's own page
        assertEquals(app.ui.WebViewActivity.class.getName(), Shadows.shadowOf(room.program.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, dialog.statusText.getVisibility());
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.statusText), "Buy");
        room.program.until(() -> room.program.server.coins.get(room.me) == 30L);
        room.program.until(() -> dialog.theme.getOwnedCount() == 1);
        assertEquals(View.VISIBLE, dialog.footerLayout.getVisibility());
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.useThemeButton), "Use");
        room.program.until(themes::isFinishing);
        room.await(() -> url.equals(room.screen.lastAvatar));
        assertEquals(url, room.screen.lastAvatar);
    }

    /** A theme sold by the day: its count picker's days are paid with coins at the stand-in (2 days of 50), and the dialog closes. */
    @Test
    public void theThemeDialogBuysAThemeByTheDay() throws Exception {
        ThemeBuyDialog dialog = themeDialog(150, Map.of("buyType", 1, "status", 1, "altImageUrl", "stars-day.png"));
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.statusText), "Buy");
        room.program.idle();
        unnamed.QuantityDialogFragment days = dialog.priceDialog;
        assertTrue(days.getDialog().isShowing());
        days.plusButton.performClick();
        assertEquals("2", days.quantityInput.getText().toString());
        MallJobTest.tap(days.requireView(), "Buy");
        room.program.until(() -> room.program.server.coins.get(room.me) == 50L);
        room.program.until(() -> !dialog.isAdded());
        assertEquals(50L, (long) room.program.server.coins.get(room.me));
    }

    /** A theme sold by the day: its count picker shows the theme's picture. */
    @Test
    public void theThemeDialogsCountPickerShowsTheTheme() throws Exception {
        ThemeBuyDialog dialog = themeDialog(150, Map.of("buyType", 1, "status", 1, "altImageUrl", "stars-day.png"));
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.statusText), "Buy");
        room.program.idle();
        assertTrue(String.valueOf(dialog.priceDialog.headerView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("[model=stars-day.png,"));
    }

    /** Rule: too few coins prompt to recharge and buy nothing; a theme not bought isn't put up. */
    @Test
    public void theThemeDialogBuysNothingWithTooFewCoins() throws Exception {
        ThemeBuyDialog dialog = themeDialog(40);
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.statusText), "Buy");
        room.program.until(() -> ShadowDialog.getLatestDialog() instanceof unnamed.TipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(40L, (long) room.program.server.coins.get(room.me));
        assertEquals(0, dialog.theme.getOwnedCount());
        ShadowDialog.getLatestDialog().dismiss();
        Program.tap(ThemesJobTest.scrolledTo(room.program, dialog.useThemeButton), "Use");
        room.program.idle();
        assertFalse(themes.isFinishing());
        assertNotEquals(url, room.screen.lastAvatar);
    }

    /**
     * Version B's draw-gift popup over a room: its strip lists the stand-in's templates, each a cell showing its image,
     * its icons in a row under a canvas of most of the phone's screen; a template's row drawn on the canvas is counted, and the gift sent with the drawing's points (as its sender reads them) is paid per point.
     */
    @Test
    public void theDrawPopupListsTemplatesAndADrawnGiftIsSent() throws Exception {
        Program program = room.enter(false);
        List<String> images = List.of(program.server.baseUrl() + "/photo/heart.png", program.server.baseUrl() + "/photo/line.png");
        for (String image : images) {  // the templates' thumbnails, which the stand-in serves
            program.server.photos.put(image.substring(image.indexOf("/photo/")), program.app.getAssets().open("avatar_default.png").readAllBytes());
        }
        program.server.shop.drawGiftTemplates.add(Map.of("name", "Heart", "image", images.get(0), "ratio", 1.0, "draws", List.of("0.1,0.1;0.5,0.9;0.9,0.1", "0.2,0.2;0.3,0.3")));
        program.server.shop.drawGiftTemplates.add(Map.of("name", "Line", "image", images.get(1), "ratio", 1.0, "draws", List.of("0.1,0.5;0.9,0.5")));
        program.server.addGift(Map.of("id", 12, "name", "Kiss", "price", 10, "type", "7"));
        program.server.coins.put(room.me, 100L);
        ApiServer.User friend = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        int[] counted = {-1};
        DrawGiftPopup popup = new DrawGiftPopup(room.room, (count, empty) -> {
            counted[0] = count;
            return kotlin.Unit.INSTANCE;
        });
        Gson gson = new Gson();
        popup.setGift(gson.fromJson(gson.toJson(program.server.gifts.get(12)), GiftInfo.class));
        popup.show(0);
        program.idle();
        RecyclerView strip = popup.getPopupView().findViewById(R.id.a7l);
        program.until(() -> strip.getAdapter().getItemCount() == 2);
        View drawing = popup.getPopupView().findViewById(R.id.jq);
        program.idle();  // laid out on the phone-sized screen: the canvas leaves the strip and its tip their height
        assertTrue(strip.getHeight() > 0 && popup.getPopupView().findViewById(R.id.ah3).getHeight() > 0);
        assertTrue(drawing.getHeight() + " px of " + popup.getPopupView().getHeight(), drawing.getHeight() > popup.getPopupView().getHeight() / 2);
        int[] canvas = new int[2], icon = new int[2];
        drawing.getLocationInWindow(canvas);
        for (int id : new int[] {R.id.ae0, R.id.pr, R.id.pq, R.id.ps}) {  // the icons in one row under the canvas
            popup.getPopupView().findViewById(id).getLocationInWindow(icon);
            assertEquals(canvas[1] + drawing.getHeight(), icon[1]);
        }
        assertEquals(2, strip.getChildCount());  // both cells on the strip, each showing its template's image
        for (int cell = 0; cell < 2; cell++) {
            View shown = strip.getChildAt(cell);
            assertTrue(shown.getRight() <= strip.getWidth() && shown.getWidth() > 0);
            android.widget.ImageView image = shown.findViewById(R.id.o7);
            int index = cell;
            program.until(() -> image.getDrawable() != null);
            assertTrue(String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("[model=" + images.get(index) + ","));
        }
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        program.idle();
        assertEquals(5, counted[0]);
        assertEquals("Heart", popup.templateName);
        Map<String, Object> params = popup.getSendParams();
        assertEquals(5, params.get("drawXY").toString().split(";").length);
        program.get("action=Action/RoomApi.sendGift&rid=" + room.rid + "&uids=" + friend.uid + "&gid=12&num=" + counted[0]
                + "&drawRatio=" + params.get("drawRatio") + "&drawXY=" + URLEncoder.encode(params.get("drawXY").toString(), StandardCharsets.UTF_8)
                + "&token=" + program.server.user("86-13800000002").token + "&_login_uid=" + room.me);
        assertEquals(50L, (long) program.server.coins.get(room.me));
        assertEquals(5, (int) program.server.receivedGifts.get(friend.uid).get(12));
        assertTrue(drawing.getWidth() > 0);
    }

    /** The popup's close X takes it down. */
    @Test
    public void theDrawPopupClosesByItsX() throws Exception {
        Program program = room.enter(false);
        DrawGiftPopup popup = new DrawGiftPopup(room.room, (count, empty) -> kotlin.Unit.INSTANCE);
        popup.show(0);
        program.idle();
        assertTrue(popup.getPopupView().isAttachedToWindow());
        Program.tap(popup.getPopupView().findViewById(R.id.ps), "");
        program.idle();
        assertFalse(popup.visible || popup.getPopupView().isAttachedToWindow());
    }

    /** Rule: the popup's undo takes the last stroke away (the last one forgets the template), its clear empties the canvas. */
    @Test
    public void theDrawPopupUndoesAStrokeAndClears() throws Exception {
        Program program = room.enter(false);
        program.server.shop.drawGiftTemplates.add(Map.of("name", "Heart", "image", "", "ratio", 1.0, "draws", List.of("0.1,0.1;0.5,0.9;0.9,0.1", "0.2,0.2;0.3,0.3")));
        int[] counted = {-1};
        DrawGiftPopup popup = new DrawGiftPopup(room.room, (count, empty) -> {
            counted[0] = count;
            return kotlin.Unit.INSTANCE;
        });
        popup.show(0);
        RecyclerView strip = popup.getPopupView().findViewById(R.id.a7l);
        program.until(() -> strip.getAdapter().getItemCount() == 1);
        program.idle();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(5, counted[0]);
        popup.getPopupView().findViewById(R.id.pr).performClick();
        assertEquals(3, counted[0]);
        assertEquals("Heart", popup.templateName);
        popup.getPopupView().findViewById(R.id.pr).performClick();
        assertEquals(0, counted[0]);
        assertEquals("", popup.templateName);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(5, counted[0]);
        popup.getPopupView().findViewById(R.id.pq).performClick();
        assertEquals(0, counted[0]);
    }

    /** Version B's new user pack over the main screen: the stand-in's prizes, shown once Open has played the pack; a second start has none. */
    @Test
    public void theNewUserPopupShowsThePacksPrizesOnce() throws Exception {
        try (Program program = new Program()) {
            app.ui.MainActivity main = OtherVersionChatListsJobTest.signedIn(program);
            program.idle();
            program.server.newUser.prizes.add(Map.of("name", "Rose", "image", "", "num", 3));
            program.server.newUser.prizes.add(Map.of("name", "Crown bubble", "image", "", "num", 1));
            Boolean[] told = {null};
            NewUserPopup.show(shown -> {
                told[0] = shown;
                return kotlin.Unit.INSTANCE;
            }, main);
            program.until(() -> main.getSupportFragmentManager().findFragmentByTag("new_user") != null);
            NewUserPopup popup = (NewUserPopup) main.getSupportFragmentManager().findFragmentByTag("new_user");
            program.idle();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
            MallJobTest.tap(popup.requireView(), "Open");
            RecyclerView prizes = popup.requireView().findViewById(R.id.a7l);
            program.until(() -> {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(600, java.util.concurrent.TimeUnit.MILLISECONDS);
                return prizes.getAdapter() != null;
            });
            prizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            prizes.layout(0, 0, 1080, 1200);
            assertEquals(2, prizes.getAdapter().getItemCount());
            assertEquals("Crown bubble", ((android.widget.TextView) prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aiv)).getText().toString());
            popup.requireView().performClick();
            program.idle();
            assertEquals(Boolean.TRUE, told[0]);

            told[0] = null;
            NewUserPopup.show(shown -> {
                told[0] = shown;
                return kotlin.Unit.INSTANCE;
            }, main);
            program.until(() -> told[0] != null);
            assertEquals(Boolean.FALSE, told[0]);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("new_user") == null);
        }
    }

    /** Version B's gift count dialog over the mall's goods: + makes 2, its Buy pays 2 of the product at its position at the stand-in. */
    @Test
    public void theGiftDialogBuysItsCountOfTheProduct() throws Exception {
        try (Program program = new Program()) {
            app.gift.MallFragment page = OtherVersionMallJobTest.openMall(program, 250);
            app.gift.GoodsAdapter goods = (app.gift.GoodsAdapter) page.mViewBinding.recyclerView.getAdapter();
            app.gift.GiftDialog dialog = new app.gift.GiftDialog();
            page.buyProductDialogFragment = dialog;  // in the place of the mall's buy dialog, which the bought answer closes
            dialog.showDialog(page.getChildFragmentManager().beginTransaction(), (app.gift.GiftDialog.ConfirmCallback) (count, position) ->
                    new unnamed.BuyCallback(page, (unnamed.MallData.Product) goods.getItem(position), false).onQuantitySelected(count), false, 0, "");
            program.idle();
            dialog.requireView().findViewById(R.id.sw).performClick();
            assertEquals("2", dialog.tvCount.getText().toString());
            MallJobTest.tap(dialog.requireView(), "Buy");
            int uid = program.server.user(OtherVersionMallJobTest.MOBILE).uid;
            program.until(() -> !dialog.isAdded());
            assertEquals(50L, (long) program.server.coins.get(uid));
            assertTrue(program.server.items.get(uid).containsKey(21));
        }
    }

    /** In the owner's room with the coins, ThemeBuyDialog over the themes page (the room menu's entry) for the theme of 50 coins it lists. */
    ThemeBuyDialog themeDialog(long coins) throws Exception {
        return themeDialog(coins, Map.of());
    }

    /** As themeDialog(coins), the theme's fields (how it is sold) given. */
    ThemeBuyDialog themeDialog(long coins, Map<String, Object> fields) throws Exception {
        Program program = room.enter(true);
        url = program.server.baseUrl() + "/photo/stars.png";
        Map<String, Object> product = new java.util.HashMap<>(Map.of("id", 61, "name", "Stars", "title", "Stars", "type", 3, "price", "50", "imageUrl", url, "amountText", "1"));
        product.putAll(fields);
        program.server.addProduct(product);
        program.server.coins.put(room.me, coins);
        room.entry(20);
        themes = program.launch(Shadows.shadowOf(program.app).getNextStartedActivity());
        ThemeMoreFragment list = (ThemeMoreFragment) ((FragmentActivity) themes).getSupportFragmentManager().getFragments().get(0);
        program.until(() -> list.themeAdapter.getDataCount() == 1);
        Gson gson = new Gson();
        Mall.Product theme = gson.fromJson(gson.toJson(list.themeAdapter.getItem(0)), Mall.Product.class);
        ThemeBuyDialog dialog = new ThemeBuyDialog();
        dialog.setupAndShow(list.requireArguments().getInt("extra_owner"), list.requireArguments().getInt("extra_rid"), theme,
                ((FragmentActivity) themes).getSupportFragmentManager());
        program.idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
