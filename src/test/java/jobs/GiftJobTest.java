package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.panel.GiftDrawView;
import app.radio.RadioRoomPresenter;
import app.anim.RatioImageView;
import bpb.RoomFragment;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import ui.RoomActivity;
import unnamed.DialogManager;
import unnamed.GiftDrawPopup;

/** Job: in a voice room, open the gift panel on another user, pick a gift (Rose, 100 coins) and send it. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {
    ApiServer.User sender;
    ApiServer.User receiver;
    RoomFragment roomScreen;

    @Test
    public void sendingAGiftSpendsItsPriceAndTheReceiverHoldsIt() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            assertEquals("500", panel.balanceView.getText().toString());
            assertNotNull(find(panel.rootView, "Flowers"));  // the stand-in's tab of its gifts
            send(program, panel);
            program.until(() -> !program.server.receivedGifts.getOrDefault(receiver.uid, Map.of()).isEmpty());  // the stand-in records the gift after taking the coins
            assertEquals(400L, (long) program.server.coins.get(sender.uid));
            assertEquals(Map.of(11, 1), program.server.receivedGifts.get(receiver.uid));
            assertEquals("400", openPanel(program).balanceView.getText().toString());
        }
    }

    /** The tab strip's second tab, the stand-in's tab of its other gifts, lists its own gifts, not the first tab's. */
    @Test
    public void theSecondTabListsItsOwnGifts() throws Exception {
        try (Program program = new Program()) {
            program.server.addGift(Map.of("id", 12, "name", "Tulip", "price", 20, "type", "0", "tab", "Blooms"));
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            Program.tap((View) find(panel.tabLayout, "Blooms").getParent(), "Blooms");
            program.idle();
            assertEquals(1, panel.pager.getCurrentItem());
            View page = ((RecyclerView) panel.pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
            assertNotNull(find(page, "Tulip"));
            assertNull(find(page, "Rose"));
        }
    }

    /** A gift with an effect (the stand-in's file, the app's placeholder picture): the room's effect view shows over the room and plays it. */
    @Test
    public void aGiftWithAnEffectPlaysItInTheRoom() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            program.server.photos.put("/photo/rose.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.gifts.get(11).put("resource_url", program.server.baseUrl() + "/photo/rose.png");
            send(program, panel);
            program.until(() -> roomScreen.svgaPlayer != null && roomScreen.svgaPlayer.imageView.getParent() != null);
            RatioImageView effect = roomScreen.svgaPlayer.imageView;
            assertSame(roomScreen.getActivity().getWindow().getDecorView(), effect.getParent());
            assertEquals(View.VISIBLE, effect.getVisibility());
            assertEquals(app.svga.ImageLoader.cacheFile(program.server.baseUrl() + "/photo/rose.png").getPath(), effect.currentPath);
        }
    }

    /**
     * Three gifts to me from two other users in my room, told to the room by the stand-in one after another: each shows the
     * room's gift popup (zl, its slots in stub b9y, a slot shown again for a later gift) with its giver's name, the gift's
     * picture and its count in a row (the same gift again is 2), each digit a picture.
     */
    @Test
    public void otherUsersGiftsEachShowThePopupWithTheirNameAndCount() throws Exception {
        try (Program program = new Program()) {
            openPanelInRoom(program, 500);
            ApiServer.User other = program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=" + other.mobile + "&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.get("action=Action/RoomApi.joinRoom&rid=7001&token=" + other.token + "&_login_uid=" + other.uid);
            program.server.photos.put("/photo/rose.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.gifts.get(11).put("url", program.server.baseUrl() + "/photo/rose.png");
            ApiServer.User[] givers = {receiver, receiver, other};
            String[] counts = {"1", "2", "1"};
            for (int gift = 0; gift < givers.length; gift++) {
                program.server.coins.put(givers[gift].uid, 100L);
                program.get("action=Action/RoomApi.sendGift&gid=11&num=1&rid=7001&uids=" + sender.uid + "&token=" + givers[gift].token + "&_login_uid=" + givers[gift].uid);
                View giver = null;
                for (int task = 0; task < 2000 && (giver == null || !shows((View) giver.getParent(), counts[gift])); task++) {  // task by task, as the popup shows for a moment
                    Thread.sleep(5);
                    Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
                    giver = roomScreen.presenter.effectView == null ? null : find(roomScreen.presenter.effectView, givers[gift].nick);
                }
                assertTrue("gift " + (gift + 1), giver != null && giver.getHeight() > 0 && shows((View) giver.getParent(), counts[gift]));
                for (int task = 0; task < 2000 && giver.isShown(); task++) {  // it goes before the next
                    Thread.sleep(5);
                    Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
        }
    }

    /** Job: another user's gift to me, told to the room by the stand-in, draws its row in the room's chat list naming its giver. */
    @Test
    public void anotherUsersGiftRowInTheChatNamesTheGiver() throws Exception {
        try (Program program = new Program()) {
            openPanelInRoom(program, 500);
            program.server.coins.put(receiver.uid, 200L);
            program.get("action=Action/RoomApi.sendGift&gid=11&num=2&rid=7001&uids=" + sender.uid + "&token=" + receiver.token + "&_login_uid=" + receiver.uid);
            RecyclerView chat = Program.view(roomScreen.requireActivity(), R.id.abw).findViewById(R.id.a0u);
            String line = receiver.nick + " sent to " + sender.nick + " Rose ";
            java.util.function.Supplier<View> row = () -> {
                for (int i = 0; i < chat.getChildCount(); i++) {
                    TextView text = chat.getChildAt(i).findViewById(R.id.ui4_chat_text);
                    if (text != null && text.isShown() && text.getHeight() > 0 && text.getText().toString().startsWith(line) && text.getText().toString().endsWith("x2")) {
                        return text;
                    }
                }
                return null;
            };
            program.until(() -> row.get() != null);
            assertNotNull(row.get());
        }
    }

    /**
     * Job: after another user's gift and mine in the room, the stand-in tells the room its ranks (12000): the header shows
     * its givers' avatars, the larger giver first, and no third.
     */
    @Test
    public void twoGiversShowInTheRoomsHeader() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            program.server.coins.put(receiver.uid, 200L);
            program.get("action=Action/RoomApi.sendGift&gid=11&num=2&rid=7001&uids=" + sender.uid + "&token=" + receiver.token + "&_login_uid=" + receiver.uid);
            RadioRoomPresenter room = RadioRoomPresenter.getInstance();  // one per process: the room's ranks of an earlier test first go
            program.until(() -> room.rankUsers != null && room.rankUsers.size() == 1);
            send(program, panel);
            program.until(() -> room.rankUsers.size() == 2);
            program.idle();
            assertEquals(java.util.List.of(receiver.uid, sender.uid), room.rankUsers.stream().map(user -> user.getUid()).toList());
            View header = Program.view(roomScreen.requireActivity(), R.id.adm);
            assertTrue(header.findViewById(R.id.fd).isShown() && header.findViewById(R.id.fh).isShown() && header.findViewById(R.id.fd).getWidth() > 0);
            assertTrue(!header.findViewById(R.id.ff).isShown());
        }
    }

    /** A popup's slot shown, with its gift's picture and the count's digits, each a picture. */
    static boolean shows(View slot, String count) {
        TextView digits = slot.findViewById(R.id.r7);
        return slot.isShown() && ((ImageView) slot.findViewById(R.id.r4)).getDrawable() != null && count.contentEquals(digits.getText())
                && digits.isShown() && digits.getWidth() > 0 && ((Spanned) digits.getText()).getSpans(0, count.length(), ImageSpan.class).length == count.length();
    }

    /** The count picker, opened, shows its counts, as high as they are; the count picked is sent: ten roses cost ten times the price. */
    @Test
    public void aCountPickedIsSent() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 1500);
            ((View) find(panel.rootView, "Rose").getParent()).performClick();
            panel.quantityView.performClick();
            program.idle();
            assertNotNull(find(panel.countPopup.getContentView(), "1×"));  // the count and its sign, as shown
            View ten = find(panel.countPopup.getContentView(), "10×");
            View last = find(panel.countPopup.getContentView(), "1314×");
            assertTrue(ten.isShown() && last.getGlobalVisibleRect(new android.graphics.Rect()) && last.getHeight() > 0);  // the last count shows too
            assertEquals(7 * ten.getHeight(), panel.countPopup.getContentView().getHeight());  // the popup fits its seven counts
            ten.performClick();
            Program.tap(panel.rootView.findViewById(R.id.f7), "Send");
            program.until(() -> !program.server.receivedGifts.getOrDefault(receiver.uid, Map.of()).isEmpty());
            assertEquals(500L, (long) program.server.coins.get(sender.uid));
            assertEquals(Map.of(11, 10), program.server.receivedGifts.get(receiver.uid));
        }
    }

    @Test
    public void tooFewCoinsAsksForARechargeAndSendsNothing() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 50);
            send(program, panel);
            assertEquals(program.app.getString(R.string.vk), ShadowToast.getTextOfLatestToast());
            assertEquals(50L, (long) program.server.coins.get(sender.uid));
            assertNull(program.server.receivedGifts.get(receiver.uid));
        }
    }

    /**
     * Job: a drawn gift on the phone's screen: picked in the gift panel, its canvas has room and a finger draws on it;
     * sent, the stand-in tells the room its drawing (drawXY, drawRatio), which the room's screen draws, a gift a point;
     * another user's drawing told after it is drawn on its own points, not again on mine.
     */
    @Test
    public void aDrawnGiftIsSentWithItsDrawing() throws Exception {
        try (Program program = new Program()) {
            program.server.photos.put("/photo/kiss.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            String kiss = program.server.baseUrl() + "/photo/kiss.png";
            program.server.addGift(Map.of("id", 12, "name", "Kiss", "price", 10, "type", "7", "tab", "Flowers", "resource_url", kiss, "url", kiss));
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            ((View) find(panel.rootView, "Kiss").getParent()).performClick();
            GiftDrawView canvas = panel.giftDrawer.getDrawView();
            program.until(() -> canvas.doodleEnabled);
            int[] at = new int[2];
            canvas.getLocationInWindow(at);
            assertTrue(canvas.getHeight() + " px high", canvas.getHeight() >= 60);  // room for two rows of gifts
            for (int x = 10; x <= 310; x += 30) {  // a stroke across the canvas, as a finger draws it: a gift each 30 px
                int action = x == 10 ? MotionEvent.ACTION_DOWN : x < 310 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                panel.giftDrawer.giftView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at[1] + canvas.getHeight() / 2f, 0));
            }
            int points = canvas.points.size();
            assertTrue(points + " gifts drawn, Send enabled after the stroke", points == 10 && panel.sendButton.isEnabled());
            Program.tap(panel.rootView.findViewById(R.id.f7), "Send");
            program.until(() -> roomScreen.drawGiftView != null && roomScreen.drawGiftView.dialogView.getChildCount() > points);
            assertEquals(Map.of(12, points), program.server.receivedGifts.get(receiver.uid));
            ViewGroup layer = roomScreen.drawGiftView.dialogView;
            assertEquals(1 + points, layer.getChildCount());  // the gift's icon, a copy on each point
            program.server.coins.put(receiver.uid, 40L);  // then another user's drawing of 4 points, low on the canvas, drawn on its own points
            program.get("action=Action/RoomApi.sendGift&gid=12&num=4&rid=7001&uids=" + sender.uid + "&drawRatio=3&drawXY="
                    + java.net.URLEncoder.encode("0.2,0.9;0.4,0.9;0.6,0.9;0.8,0.9", "UTF-8") + "&token=" + receiver.token + "&_login_uid=" + receiver.uid);
            program.until(() -> layer.getChildCount() > 1 + points);
            int mine = ((ViewGroup.MarginLayoutParams) layer.getChildAt(1).getLayoutParams()).topMargin;
            int theirs = ((ViewGroup.MarginLayoutParams) layer.getChildAt(layer.getChildCount() - 1).getLayoutParams()).topMargin;
            assertTrue(layer.getChildCount() + " icons, the last at y " + theirs + " (mine at " + mine + ")", layer.getChildCount() == 1 + points + 4 && theirs > mine);
        }
    }

    /** Into room 7001 through the party tab's list as RoomJobTest enters one; the receiver takes seat 1; then the gift panel on them. */
    GiftDrawPopup openPanelInRoom(Program program, long coins) throws Exception {
        receiver = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.addRoom(Map.of("rid", 7001, "title", "Gift Room", "subtitle", "", "icon", ""));
        program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0", "tab", "Flowers"));
        RoomActivity room = RoomJobTest.enter(program, "Gift Room");
        sender = program.server.user("86-13800000002");
        program.server.coins.put(sender.uid, coins);
        roomScreen = RoomJobTest.shown(room, RoomFragment.class);
        program.get("action=login&account=" + receiver.mobile + "&passwd=e10adc3949ba59abbe56e057f20f883e");
        program.get("action=Action/RoomApi.joinMic&pos=1&rid=7001&token=" + receiver.token + "&_login_uid=" + receiver.uid);  // from their own device
        program.until(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        return openPanel(program);
    }

    /** The receiver's card, as a tap on their seat's avatar opens it, then its gift button. */
    GiftDrawPopup openPanel(Program program) throws InterruptedException {
        ((RecyclerView) Program.view(roomScreen.requireActivity(), R.id.afg)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fj).performClick();
        program.idle();
        Program.tap(roomScreen.roomController.userCardSheet.getDialog().findViewById(R.id.arc), "Send gift");
        program.idle();
        GiftDrawPopup panel = DialogManager.getInstance().popupWindow;
        program.until(() -> find(panel.rootView, "Rose") != null);  // its gifts, which the stand-in's answers bring (late on a busy machine)
        return panel;
    }

    /** Taps the gift Rose in the panel, then send. */
    static void send(Program program, GiftDrawPopup panel) {
        ((View) find(panel.rootView, "Rose").getParent()).performClick();
        Program.tap(panel.rootView.findViewById(R.id.f7), "Send");
        program.idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
