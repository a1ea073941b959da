package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.radio.RadioRoomPresenter;
import com.ysl.talk.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import unnamed.AccountState;
import unnamed.AvatarInfoDialog;
import unnamed.BalanceDialogFragment;
import unnamed.StringListDialog;

/** Screens of another version (version B) in the program: the room's popups and dialogs, gift and list screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionGiftRoomJobTest {
    final VoiceRoomJobTest room = new VoiceRoomJobTest();

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** Over a room, the string list popup lists the barrage texts as numbered rows and its button closes it. */
    @Test
    public void theStringListPopupListsTheTextsOverARoom() throws Exception {
        room.enter(false);
        StringListDialog popup = new StringListDialog(room.room);
        popup.showAtLocation(room.room.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        room.program.idle();
        LinearLayout rows = popup.listContainer;
        String[] texts = room.room.getResources().getStringArray(R.array.a);
        assertEquals(texts.length, rows.getChildCount());
        for (int i = 0; i < texts.length; i++) {  // each row laid out readable on the phone-sized screen
            TextView text = rows.getChildAt(i).findViewById(R.id.b1l);
            assertEquals(String.valueOf(i + 1), ((TextView) rows.getChildAt(i).findViewById(R.id.b1k)).getText().toString());
            assertEquals("·" + texts[i], text.getText().toString());
            assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
        }
        Program.tap(popup.rootView.findViewById(R.id.vz), "OK");
        assertFalse(popup.isShowing());
    }

    /** Over a room, a seated user's info dialog shows their name, seat number and that they are on the mic; its cancel closes it. */
    @Test
    public void theAvatarInfoDialogShowsASeatedUser() throws Exception {
        room.enter(true);
        room.seated(2);
        AccountState user = RadioRoomPresenter.getInstance().getSeats()[2];
        AvatarInfoDialog dialog = new AvatarInfoDialog();
        dialog.info = user;
        dialog.show(room.room.getSupportFragmentManager(), "info");
        room.program.idle();
        assertEquals(user.getNick(), ((TextView) dialog.requireView().findViewById(R.id.apl)).getText().toString());
        assertEquals(String.valueOf(user.getSummary().getPosition() + 1),
                ((TextView) dialog.requireView().findViewById(R.id.apx)).getText().toString());
        assertEquals("On mic", ((TextView) dialog.requireView().findViewById(R.id.an8)).getText().toString());  // the seat's state beside its number
        for (int id : new int[] {R.id.apl, R.id.apx, R.id.an8, R.id.amq, R.id.arx}) {
            assertReadable(dialog.requireView().findViewById(id));  // name, seat number, state and buttons read on the phone's screen
        }
        Program.tap(dialog.requireView().findViewById(R.id.amq), "Cancel");
        room.program.idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** Shown whole inside the phone's screen, a text at 12sp or more and as wide as its words. */
    static void assertReadable(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        String where = view.getResources().getResourceEntryName(view.getId()) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
        ProfilePagesJobTest.assertWhole(view);
        assertTrue(where, view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            assertTrue(where + ": " + text.getTextSize() + " px", text.getTextSize() >= 12 * screen.scaledDensity
                    && text.getPaint().measureText(text.getText().toString()) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
    }

    /** In a room, the balance check asks the stand-in for my coins: enough passes, too few prompts to recharge, whose page opens unpaid. */
    @Test
    public void theBalanceCheckPassesEnoughCoinsAndSendsTooFewToRecharge() throws Exception {
        room.enter(false);
        Object[] result = new Object[2];
        room.program.server.coins.put(room.me, 150L);
        BalanceDialogFragment.newInstance(room.room, 0, 100, (enough, coins) -> {
            result[0] = enough;
            result[1] = coins;
            return kotlin.Unit.INSTANCE;
        });
        room.program.until(() -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(150, result[1]);

        result[0] = null;
        room.program.server.coins.put(room.me, 50L);
        BalanceDialogFragment.newInstance(room.room, 0, 100, (enough, coins) -> {
            result[0] = enough;
            result[1] = coins;
            return kotlin.Unit.INSTANCE;
        });
        room.program.until(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        assertEquals(50, result[1]);
        unnamed.TipDialog prompt = (unnamed.TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        Program.tap(prompt.positiveButton, "Recharge");
        android.content.Intent recharge = Shadows.shadowOf(room.program.app).getNextStartedActivity();
        assertEquals(app.ui.FragmentHostActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(50L, (long) room.program.server.coins.get(room.me));
    }

    /** Over a room, the level gift dialog shows the gift, its three levels and the progress reached; its close closes it. */
    @Test
    public void theLevelGiftDialogShowsTheProgressTowardItsLevels() throws Exception {
        room.enter(false);
        unnamed.Unit2 gift = new unnamed.Unit2();
        gift.name = "Rose";
        gift.price = 10;
        gift.currentValue = 30;
        unnamed.LevelGiftDialog.Companion.show(room.room.getSupportFragmentManager(), gift, java.util.List.of(10, 20, 40));
        room.program.idle();
        unnamed.LevelGiftDialog dialog = (unnamed.LevelGiftDialog) room.room.getSupportFragmentManager().findFragmentByTag("pre");
        android.view.View view = dialog.requireView();
        assertEquals("Rose", ((TextView) view.findViewById(R.id.ahq)).getText().toString());
        assertEquals("10", ((TextView) view.findViewById(R.id.ajf)).getText().toString());
        assertEquals("40", ((TextView) view.findViewById(R.id.aij)).getText().toString());
        assertEquals(71, ((android.widget.ProgressBar) view.findViewById(R.id.a5w)).getProgress());
        for (int id : new int[] {R.id.ps, R.id.ahq, R.id.ajf, R.id.aih, R.id.aii, R.id.aij, R.id.a5w}) {
            assertReadable(view.findViewById(id));  // its close, gift, price, levels and bar read on the phone's screen
        }
        view.findViewById(R.id.ps).performClick();
        room.program.idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** Over a room, the hint popup shows a gift and its count over the screen and closes itself two seconds later. */
    @Test
    public void theHintPopupShowsAGiftOverTheRoomAndCloses() throws Exception {
        room.enter(false);
        unnamed.LiveItem gift = new unnamed.LiveItem();
        gift.name = "Rose";
        unnamed.HintPopup hint = new unnamed.HintPopup(room.room);
        hint.bindMessage(gift, 3);
        hint.show();
        assertTrue(hint.popup.isShowing());
        assertTrue(hint.rootView.isAttachedToWindow());
        assertEquals("Rose ×3", hint.messageView.getText().toString());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(hint.popup.isShowing());
    }

    /**
     * Version B's room screen over an open room opens its menu (restartRoom): its entries in a grid (no call entry while the room has no fans call); Exit room leaves the room, my seat free at the stand-in.
     * restartRoom is called as no view opens it: the first commit has no caller of restartRoom or showPopupMenu (its footer panel ChatRoomFooterPanel and its screen live.LiveRoomActivity are not in it).
     */
    @Test
    public void theRoomScreensMenuExitsTheRoom() throws Exception {
        room.enter(false);
        room.seat(1).findViewById(R.id.abn).performClick();
        room.await(() -> room.state().seat[1] == room.me);
        unnamed.LiveRoomFragment screen = new unnamed.LiveRoomFragment();
        room.room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        room.program.idle();
        screen.restartRoom();
        room.program.idle();
        unnamed.MenuPopup menu = unnamed.DialogManager.getInstance().roomMenu;
        androidx.recyclerview.widget.RecyclerView grid = menu.contentView.findViewById(R.id.aa5);
        assertEquals(java.util.List.of("Exit room", "Minimize"), ProfileAreaJobTest.rowTexts(grid));
        Program.tap(grid.getChildAt(0), "Exit room");
        assertFalse(menu.popup.isShowing());
        room.await(() -> room.state().seat[1] == 0);
        assertFalse(app.radio.RadioRoomPresenter.getInstance().isAttached());
        assertEquals(0, room.state().seat[1]);  // my seat given up at the stand-in
        assertFalse(room.online().contains(String.valueOf(room.me)));
    }

    /** Over a room, the gift panel fixed on one friend lists the stand-in's gifts; Rose sent costs its price, the friend holds it and the panel closes. */
    @Test
    public void theFixedGiftPanelSendsAGiftToItsFriend() throws Exception {
        room.enter(false);
        standin.ApiServer.User friend = room.program.server.addUser("86-13800000031", "e10adc3949ba59abbe56e057f20f883e");
        room.program.server.addGift(java.util.Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
        room.program.server.coins.put(room.me, 250L);
        gift2.GiftSendDialog panel = new gift2.GiftSendDialog(room.room);
        panel.setUserId(friend.uid);
        panel.showAtLocation(room.room.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        room.program.until(() -> GiftJobTest.find(panel.rootView, "Rose") != null && "250".contentEquals(panel.balanceView.getText()));
        ((android.view.View) GiftJobTest.find(panel.rootView, "Rose").getParent()).performClick();
        Program.tap(panel.rootView.findViewById(R.id.f7), "Send");
        room.program.until(() -> !panel.isShowing());
        assertEquals(150L, (long) room.program.server.coins.get(room.me));
        assertEquals(java.util.Map.of(11, 1), room.program.server.receivedGifts.get(friend.uid));
        assertEquals(11, panel.getItemUpdates().getValue().id);
    }
}
