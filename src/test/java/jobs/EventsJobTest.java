package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.moment2.LuckyBagDialog;
import app.moment2.LuckyNumberDialog;
import app.moment2.SignInDialog;
import app.ui.MainActivity;
import app.ui.TurntableLotteryActivity;
import app.ui.WebViewActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import ui.RoomActivity;
import unnamed.ConfirmDialog;
import unnamed.GiftDrawPopup;
import unnamed.RewardPopupFragment;

/** Jobs of the events: the daily check-in, the turntable lottery (the lottery bag in force), the room's lucky number, the birthday tip, the draw-gift templates, the lucky bag. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {
    private static final String MOBILE = "86-13800000031";

    /** The start opens the day's check-in; checking in records the day, adds its reward, and the reward's more leads to the tasks page. */
    @Test
    public void dailyCheckInRecordsTheDayAndItsReward() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.shop.signInRewards.add(Map.of("name", "Coins", "count", 20, "image_url", ""));
            program.server.shop.signInRewards.add(Map.of("name", "Coins", "count", 30, "image_url", ""));
            MainActivity main = program.start(MainActivity.class);
            program.until(() -> SignInDialog.instance != null && SignInDialog.instance.getDialog() != null);
            SignInDialog dialog = SignInDialog.instance;
            assertSame(main, dialog.getActivity());  // the started main screen's, not one of an earlier test's
            Program.tap(dialog.getDialog().findViewById(R.id.amx), "Check in");
            program.idle();
            assertEquals(20L, (long) program.server.coins.get(uid));
            assertEquals(1, program.server.shop.signIns.get(uid).size());
            program.until(() -> dialog.getChildFragmentManager().findFragmentById(R.id.mj) instanceof RewardPopupFragment);
            Fragment reward = dialog.getChildFragmentManager().findFragmentById(R.id.mj);
            Program.tap(reward.getView().findViewById(R.id.api), "View more");
            program.until(() -> Shadows.shadowOf(program.app).peekNextStartedActivity() != null);
            Intent tasks = Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), tasks.getComponent().getClassName());
            assertTrue(tasks.getStringExtra("base_webview_url").contains("/html/task/"));
        }
    }

    /** Checked in today already, the me tab's check-in row shows the day as done: its button reads Checked in and a tap sends no second check-in. */
    @Test
    public void aSecondCheckInIsNotSent() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.shop.signInRewards.add(Map.of("name", "Coins", "count", 20, "image_url", ""));
            program.server.shop.signIns.put(uid, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(java.time.LocalDate.now().toString())));
            MainActivity main = program.startOnMeTab();
            ((unnamed.MineFragment) main.fragments.get(3)).viewBinding.itemX.getRoot().performClick();
            program.until(() -> SignInDialog.instance != null && SignInDialog.instance.getDialog() != null);
            TextView button = SignInDialog.instance.getDialog().findViewById(R.id.amx);
            assertEquals("Checked in", button.getText().toString());
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            program.idle();
            assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(1, program.server.shop.signIns.get(uid).size());
            SignInDialog.instance.dismiss();  // closed, so no later test's start finds it
            program.idle();
            unnamed.ChatPrefs.instance = null;  // nor the day this device kept as checked in
        }
    }

    /** The lottery-bag push's Join opens the turntable with the caller's tickets and prizes; a draw spins to the prize won, shows it and records it; with no ticket left a draw asks for one. */
    @Test
    public void turntableLotteryDrawsAndRecords() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.lotteryPrizes.add(Map.of("id", "1", "name", "Rose", "icon", "", "quantity", 1));
            program.server.shop.lotteryPrizes.add(Map.of("id", "2", "name", "Car", "icon", "", "quantity", 1));
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.shop.lotteryTickets.put(uid, 1);
            MainActivity main = program.start(MainActivity.class);
            TurntableLotteryActivity lottery = joinTheLottery(program, main, uid);
            assertEquals(2, lottery.prizeList.size());
            assertTrue(Program.view(lottery, R.id.ayc).getHeight() > 0);  // the draw button scrolls into view under the wheel
            Program.tap(Program.view(lottery, R.id.ayc), "Draw");
            program.idle();
            assertEquals(0, (int) program.server.shop.lotteryTickets.get(uid));
            assertEquals("Tickets: 0", ((TextView) Program.view(lottery, R.id.av2)).getText().toString());  // was 1 before the draw
            String won = program.server.shop.lotteryRecords.get(0);
            String prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_title)).getText().toString();
            assertTrue(won, won.endsWith(" won " + prize));
            Program.tap(Program.view(lottery, R.id.ayc), "Draw");
            program.idle();
            assertEquals(1, program.server.shop.lotteryRecords.size());
            assertTrue(lottery.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        }
    }

    /** The service account's lottery-bag push (IM 1800, bagType 4) to the user on the main screen, its Go tapped: the turntable. */
    static TurntableLotteryActivity joinTheLottery(Program program, MainActivity main, int uid) throws Exception {
        V2TIMManager.getInstance().login("10000", "", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage("{\"bagType\":4}".getBytes(),
                "{\"type\":1800}", null), String.valueOf(uid), null, 0, false, null, null);
        V2TIMManager.getInstance().logout(null);
        program.idle();
        Program.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Dialog2")).requireView().findViewById(R.id.ui_dialog_positive), "Go");
        return program.follow(main, TurntableLotteryActivity.class);
    }

    /** A lottery bag once triggered stays in force: the turntable opened again shows that bag (a new one would fail now), its tickets, coins and countdown. */
    @Test
    public void theLotteryBagInForceIsShownOnTheWheel() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.lotteryPrizes.add(Map.of("id", "1", "name", "Rose", "icon", "", "quantity", 1));
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.shop.lotteryTickets.put(uid, 2);
            MainActivity main = program.start(MainActivity.class);
            program.back(joinTheLottery(program, main, uid), main);  // the bag triggered, in force till the day's end
            program.server.on("Action/ChargeGiftBag.triggerChargeGiftBag", call -> {
                throw new ApiServer.ApiError(1, "a new bag now");
            });
            TurntableLotteryActivity lottery = joinTheLottery(program, main, uid);
            assertEquals("Tickets: 2", lottery.ticketText.getText().toString());
            assertEquals("2", lottery.goldText.getText().toString().trim().substring(0, 1));  // the coins, before the coin's picture
            assertEquals(View.VISIBLE, lottery.countdownText.getVisibility());
            assertEquals(1, lottery.prizeList.size());
            app.evrovia.GiftBagChecker.status = null;  // kept by the process: no later test here starts with this bag
        }
    }

    /** A lottery bag in force for more than a day: the turntable's countdown counts the whole days in its hours. */
    @Test
    public void aLotteryBagOfMoreThanADayCountsItsDaysInTheCountdown() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.lotteryPrizes.add(Map.of("id", "1", "name", "Rose", "icon", "", "quantity", 1));
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.shop.lotteryTickets.put(uid, 1);
            MainActivity main = program.start(MainActivity.class);
            program.back(joinTheLottery(program, main, uid), main);  // the bag triggered, now in force
            program.server.shop.bagsInForce.put(uid, Map.of("type", 4, "packId", 4, "ends", System.currentTimeMillis() / 1000 + 2 * 86400 + 5400));
            String countdown = joinTheLottery(program, main, uid).countdownText.getText().toString();
            assertTrue(countdown, countdown.startsWith("49:29:"));  // two days, one hour and a half
            app.evrovia.GiftBagChecker.status = null;
        }
    }

    /** In a room, the room menu's lucky number entry (23) opens its dialog, which lists the stakes and ranges and sets the room's choice. */
    @Test
    public void luckyNumberSetsTheRoomsGame() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.luckyCoins.add(Map.of("id", 1, "coin", 10));
            program.server.shop.luckyCoins.add(Map.of("id", 2, "coin", 50));
            program.server.shop.luckyNumbers.add(Map.of("id", 5, "min", 1, "max", 9));
            LuckyNumberDialog dialog = openLuckyNumber(program);
            RadioGroup stakes = dialog.requireView().findViewById(R.id.a9x);
            assertEquals(2, stakes.getChildCount());
            stakes.getChildAt(1).performClick();
            ((RadioGroup) dialog.requireView().findViewById(R.id.a9w)).getChildAt(0).performClick();
            Program.tap(dialog.requireView().findViewById(R.id.b1o), "Submit");
            program.until(() -> !dialog.isAdded());  // the stand-in's answer closes it, late on a busy machine
            assertArrayEquals(new int[] {2, 5}, program.server.shop.roomLuckyNumber.get(7101));
            assertFalse(dialog.isAdded());
        }
    }

    /** The lucky number's Submit answered after the user left the program (its screens stopped) still closes the dialog. */
    @Test
    public void luckyNumberAnsweredInTheBackgroundClosesTheDialog() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.luckyCoins.add(Map.of("id", 1, "coin", 10));
            program.server.shop.luckyNumbers.add(Map.of("id", 5, "min", 1, "max", 9));
            program.server.shop.roomLuckyNumber.put(7101, new int[] {1, 5});  // the room's choice, checked in the dialog
            LuckyNumberDialog dialog = openLuckyNumber(program);
            Program.tap(dialog.requireView().findViewById(R.id.b1o), "Submit");
            program.controllers.values().forEach(screen -> screen.pause().stop());  // the user leaves the program
            program.until(() -> !dialog.isAdded());
            assertFalse(dialog.isAdded());
        }
    }

    /** On a phone's screen the lucky number dialog is wide enough for its options: each stake and range on one line, whole. */
    @Test
    public void luckyNumberOptionsFitAPhone() throws Exception {
        try (Program program = new Program()) {
            program.server.shop.luckyCoins.add(Map.of("id", 1, "coin", 100));
            program.server.shop.luckyNumbers.add(Map.of("id", 5, "min", 10, "max", 99));
            LuckyNumberDialog dialog = openLuckyNumber(program);
            for (RadioGroup group : new RadioGroup[] {dialog.coinGroup, dialog.numberGroup}) {
                android.widget.RadioButton option = (android.widget.RadioButton) group.getChildAt(0);
                assertTrue(option.getText() + "", option.isShown() && option.getLayout().getLineCount() == 1
                        && option.getLayout().getLineWidth(0) <= option.getWidth() - option.getTotalPaddingLeft() - option.getTotalPaddingRight());
            }
        }
    }

    /** Into a room by the party tab's list, then the room menu's lucky number entry (23), its line tapped: its dialog. */
    static LuckyNumberDialog openLuckyNumber(Program program) throws Exception {
        program.server.addRoom(Map.of("rid", 7101, "title", "Lucky Room", "subtitle", "", "icon", ""));
        RoomActivity room = RoomJobTest.enter(program, "Lucky Room");
        bpb.RoomFragment screen = RoomJobTest.shown(room, bpb.RoomFragment.class);
        Program.view(room, R.id.yg).performClick();
        program.idle();
        app.room.ui.ActionMenuDialog menu = (app.room.ui.ActionMenuDialog) screen.roomController.modeSheet;
        int entry = menu.adapter.getItems().indexOf(VoiceRoomJobTest.item(menu, 23));
        androidx.recyclerview.widget.RecyclerView entries = menu.getView().findViewById(R.id.a_y);
        entries.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.arg).performClick();
        program.idle();
        return (LuckyNumberDialog) room.getSupportFragmentManager().findFragmentByTag("res");
    }

    /** On the user's birthday the start shows the birthday tip and goes on: the me tab's mall opens. */
    @Test
    public void birthdayTipAtTheStart() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.user(MOBILE).birthday = "2000" + java.time.LocalDate.now().toString().substring(4);
            MainActivity main = program.startOnMeTab();
            program.idle();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("birthday").isAdded());
            android.widget.TextView share = main.getSupportFragmentManager().findFragmentByTag("birthday").requireView().findViewById(R.id.tvAction);
            assertEquals("Share", share.getText().toString());  // its share button, wide enough to show it
            assertTrue(share.getWidth() >= 64 * share.getResources().getDisplayMetrics().density);
            Program.view(main, R.id.b92).performClick();
            program.follow(main, app.ui.ThemePackageActivity.class);
        }
    }

    /** The birthday tip's share posts the user's birthday moment at the stand-in and closes the tip. */
    @Test
    public void birthdayTipSharesAMoment() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.user(MOBILE).birthday = "2000" + java.time.LocalDate.now().toString().substring(4);
            MainActivity main = program.start(MainActivity.class);
            program.until(() -> main.getSupportFragmentManager().findFragmentByTag("birthday") != null);
            DialogFragment tip = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("birthday");
            program.idle();
            Program.tap(tip.requireView().findViewById(R.id.tvAction), "Share");
            program.until(() -> !tip.isAdded());
            assertEquals(program.server.user(MOBILE).uid, program.server.moments.get(0).get("uid"));
            assertFalse(tip.isAdded());
        }
    }

    /**
     * In a room's gift panel, picking a drawn gift opens the drawing panel with the server's templates: its window holds
     * a canvas with a height and the template strip, and a template's row shows its picture (no user sheet's words).
     */
    @Test
    public void drawGiftTemplatesListed() throws Exception {
        try (Program program = new Program()) {
            program.server.photos.put("/photo/heart.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.shop.drawGiftTemplates.add(Map.of("name", "Heart", "image", program.server.baseUrl() + "/photo/heart.png", "ratio", 1.0, "draws", List.of("0.1,0.1;0.5,0.9", "0.9,0.1")));
            program.server.shop.drawGiftTemplates.add(Map.of("name", "Line", "image", "", "ratio", 1.0, "draws", List.of("0.1,0.5;0.9,0.5")));
            program.server.addGift(Map.of("id", 12, "name", "Kiss", "price", 10, "type", "7", "tab", "Flowers"));  // the first tab, beside the Rose
            GiftDrawPopup panel = new GiftJobTest().openPanelInRoom(program, 500);
            program.until(() -> GiftJobTest.find(panel.rootView, "Kiss") != null);  // the panel's gifts, the stand-in's answer (late on a busy machine)
            ((View) GiftJobTest.find(panel.rootView, "Kiss").getParent()).performClick();
            program.idle();
            assertEquals(2, panel.giftDrawer.adapter.getDataCount());
            androidx.recyclerview.widget.RecyclerView strip = panel.giftDrawer.getRecyclerView();
            int[] at = new int[2];
            strip.getLocationInWindow(at);  // inside the drawing window, under a canvas with room
            int window = panel.giftDrawer.giftView.getHeight();  // the window's root
            assertTrue(at[1] + strip.getHeight() + " of " + window, window <= strip.getResources().getDisplayMetrics().heightPixels
                    && at[1] + strip.getHeight() <= window && strip.isShown() && panel.giftDrawer.getDrawView().getHeight() > 0);
            View row = strip.getChildAt(0);
            android.widget.ImageView image = row.findViewById(R.id.image);
            program.until(() -> image.getDrawable() != null);
            assertTrue(image.isShown() && image.getBottom() <= strip.getHeight() && GiftJobTest.find(row, "Gift wall") == null && GiftJobTest.find(row, "Kick") == null);
        }
    }

    /** A banner's lucky bag link opens the bag: the user takes a share of its coins, which the dialog shows, and its winners list them; opened again, it can't be claimed. */
    @Test
    public void luckyBagLinkTakesAShare() throws Exception {
        try (Program program = new Program()) {
            ApiServer.User sender = program.server.addUser(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.party.banners.add(Map.of("id", "33", "imageUrl", "", "jumpUrl", "talk://luckyBag?bid=" + program.server.shop.luckyBag(sender.uid, 100, 2)));
            MainActivity main = RoomJobTest.recommended(program);
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            program.until(() -> LuckyBagDialog.current != null && LuckyBagDialog.current.getView() != null);
            program.idle();
            assertEquals(50L, (long) program.server.coins.get(program.server.user("86-13800000002").uid));
            TextView won = LuckyBagDialog.current.inflatedView.findViewById(R.id.ayf);
            assertEquals("Count: 50", won.getText().toString());
            assertTrue(won.isShown());
            Program.tap(LuckyBagDialog.current.inflatedView.findViewById(R.id.aud), "Winners");
            program.until(() -> MallJobTest.shown(LuckyBagDialog.current.requireDialog().getWindow().getDecorView(), "50 coins") != null);
            assertTrue(MallJobTest.shown(LuckyBagDialog.current.requireDialog().getWindow().getDecorView(), "50 coins") != null);
            LuckyBagDialog first = LuckyBagDialog.current;
            first.dismissAllowingStateLoss();
            program.idle();
            banners.container.getChildAt(0).performClick();  // a bag taken before can't be claimed again: its one button closes it
            program.until(() -> LuckyBagDialog.current != null && LuckyBagDialog.current != first && LuckyBagDialog.current.getView() != null);
            assertEquals("Can't claim this bag", ((TextView) LuckyBagDialog.current.requireDialog().findViewById(R.id.ayf)).getText().toString());
            LuckyBagDialog taken = LuckyBagDialog.current;
            Program.tap(taken.requireDialog().findViewById(R.id.ayd), "Close");
            program.idle();
            assertFalse(taken.isAdded());
        }
    }

    /** Another user's lucky bag sent in my room, told to it by the stand-in: the room shows its notice with the room's bag count; a tap opens it, and its one share taken, the notice hides. */
    @Test
    public void aLuckyBagSentInTheRoomShowsItsNotice() throws Exception {
        try (Program program = new Program()) {
            ApiServer.User sender = program.server.addUser(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.addRoom(Map.of("rid", 7102, "title", "Bag Room", "subtitle", "", "icon", ""));
            bpb.RoomFragment screen = RoomJobTest.shown(RoomJobTest.enter(program, "Bag Room"), bpb.RoomFragment.class);
            program.server.shop.luckyBag(sender.uid, 100, 1, 7102);
            program.until(() -> screen.presenter.noticeHelper != null && screen.presenter.noticeHelper.view.isShown());
            program.idle();
            assertEquals("1", screen.presenter.noticeHelper.countView.getText().toString());
            assertTrue(screen.presenter.noticeHelper.view.getWidth() > 0 && screen.presenter.noticeHelper.view.getHeight() > 0);
            screen.presenter.noticeHelper.view.performClick();
            program.until(() -> !screen.presenter.noticeHelper.view.isShown());
            assertEquals(100L, (long) program.server.coins.get(program.server.user("86-13800000002").uid));
        }
    }

    /** The party tab's activity page lists the hot activities and all of them; a row opens its page (here the VIP page) and its tap is counted. */
    @Test
    public void anActivityOfTheListOpensItsPage() throws Exception {
        try (Program program = new Program()) {
            program.server.events.activities.add(Map.of("id", "41", "imageUrl", "", "jumpUrl", "talk://buyPrivilege/vip", "shareTitle", "Party night", "hot", true));
            program.server.events.activities.add(Map.of("id", "42", "imageUrl", "", "jumpUrl", "talk://mainPage?page_index=me", "shareTitle", "Song week"));
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            unnamed.PartyTabFragment party = (unnamed.PartyTabFragment) main.fragments.get(0);
            ((app.widget4.ScalePagerView) party.getView().findViewById(R.id.ak7)).tabContainer.getChildAt(2).performClick();
            program.idle();
            unnamed.ActivityAdapter list = ((app.moment2.ActivityListFragment) party.children.get(2)).adapter;
            program.until(() -> list.stateView != null && list.stateView.listView.getChildCount() == 2);
            program.idle();  // the list's end asks for the next page, which is empty: the rows stay
            assertEquals(View.VISIBLE, list.stateView.listView.getVisibility());
            assertEquals(1, list.hotAdapter.getItemCount());
            assertEquals("Song week", ((TextView) ((android.view.ViewGroup) list.stateView.listView.getChildAt(1)).getChildAt(1)).getText().toString());
            list.stateView.listView.getChildAt(0).performClick();
            program.follow(main, app.ui.VipPurchaseActivity.class);
            program.until(() -> program.server.party.bannerClicks.containsKey("41"));
            assertEquals(Integer.valueOf(1), program.server.party.bannerClicks.get("41"));
        }
    }
}
