package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.radio.RadioRoomPresenter;
import app.room.ui.CharmRankFragment;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;

/** The owner's room menu (more → ActionMenuDialog) in a room entered from the party tab, as VoiceRoomJobTest enters one. */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuJobTest {
    final VoiceRoomJobTest in = new VoiceRoomJobTest();

    /**
     * Job: after the effects sheet's toggle, the room mode entry's sheet switches the room to mode 8
     * (room.updateRoomInfo's little_game_type, asked first); the room then is in it: its menu drops the calculator,
     * its info page names the mode; switched back to the plain room, the calculator is offered again.
     */
    @Test
    public void theModeEntrySwitchesTheRoomsMode() throws Exception {
        in.enter(true);
        in.entry(27);
        ((androidx.fragment.app.DialogFragment) in.screen.roomController.shieldFragment).getDialog().findViewById(R.id.x5).performClick();
        in.screen.roomController.shieldFragment.dismiss();
        mode(2, "Party", 8);
        assertTrue(in.menu().adapter.getItems().stream().noneMatch(item -> ((app.room.ui.ActionMenuDialog.MenuItem2) item).type == 19));
        in.menu().dismiss();

        in.entry(9);
        android.app.Activity info = in.program.launch(org.robolectric.Shadows.shadowOf(in.program.app).getNextStartedActivity());
        TextView type = info.findViewById(R.id.ae3).findViewById(R.id.agw);
        in.program.until(() -> type.length() > 0);
        assertEquals(info.getString(R.string.uf), type.getText().toString());
        in.program.back(info, in.room);

        mode(0, "Normal", 0);
        assertTrue(in.menu().adapter.getItems().stream().anyMatch(item -> ((app.room.ui.ActionMenuDialog.MenuItem2) item).type == 19));
        assertTrue(RadioRoomPresenter.getInstance().isAttached());
    }

    /** Taps the mode sheet's row by its name and its question's Switch; the room is then in the mode, at the stand-in and in the room. */
    void mode(int row, String name, int mode) throws InterruptedException {
        in.entry(21);
        Program.tap(((android.view.ViewGroup) in.screen.roomController.modeFragment.getView()).getChildAt(row), name);
        in.program.idle();  // its question laid out
        Program.tap(((unnamed.Dialog3) org.robolectric.shadows.ShadowDialog.getLatestDialog()).negativeButton, "Switch");
        in.await(() -> unnamed.MapUtil.currentSetting() == mode);
        assertEquals(mode, in.program.server.rooms.get(in.rid).get("little_game_type"));
        assertEquals(mode, unnamed.MapUtil.currentSetting());
    }

    /**
     * Job: the join-rule entry's sheet sets the room's join rule to approval (room.editJoinVipType); the entry then says
     * the rule is limited, and its sheet's first row (now Anyone can join) turns it back to open join, which the room's rule then reads.
     */
    @Test
    public void theJoinRuleEntrySetsApprovalAndBack() throws Exception {
        in.enter(true);
        app.room.ui.ActionMenuDialog menu = in.menu();
        assertEquals(R.string.z9, VoiceRoomJobTest.item(menu, 26).titleRes);
        menu.dismiss();
        joinRuleRow("Approval needed");
        in.await(() -> in.program.server.rooms.get(in.rid).containsKey("join_vip_type"));
        assertEquals(2, in.program.server.rooms.get(in.rid).get("join_vip_type"));
        in.await(() -> RadioRoomPresenter.getInstance().joinLevel == 1);
        menu = in.menu();
        assertEquals(R.string.ex, VoiceRoomJobTest.item(menu, 26).titleRes);
        menu.dismiss();

        joinRuleRow("Anyone can join");
        in.await(() -> Integer.valueOf(1).equals(in.program.server.rooms.get(in.rid).get("join_vip_type")));
        assertTrue(in.as(in.program.server.user("86-13800000002"), "room.getJoinVipType").contains("\"type\":1"));
    }

    /**
     * Job: under the approval rule two users' joins of the room's VIP are kept as applications, each told in the room's
     * chat; the owner's member tabs (ManageTabsActivity, which nothing in the program opens: by its intent) list them on
     * their Apply tab, where the first is passed (a VIP of the room, told in its chat) and the second refused.
     */
    @Test
    public void joinsUnderApprovalArePassedOrRefusedOnTheApplyTab() throws Exception {
        in.enter(true);
        joinRuleRow("Approval needed");
        in.await(() -> Integer.valueOf(2).equals(in.program.server.rooms.get(in.rid).get("join_vip_type")));
        ApiServer.User passed = in.program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        ApiServer.User refused = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.as(passed, "room.joinRoomVip");
        in.as(refused, "room.joinRoomVip");
        RecyclerView chat = Program.view(in.room, R.id.abw).findViewById(R.id.a0u);
        in.await(() -> VoiceRoomJobTest.lines(chat).contains(refused.nick + " asked to join the room's VIP"));
        assertTrue(VoiceRoomJobTest.lines(chat).contains(passed.nick + " asked to join the room's VIP"));
        assertFalse(in.program.server.party.vips.containsKey(passed.uid));

        app.chat.ManageTabsActivity tabs = (app.chat.ManageTabsActivity) in.program.launch(new android.content.Intent(in.room, app.chat.ManageTabsActivity.class)
                .putExtra("extra_rid", in.rid).putExtra("extra_role", 500));
        tabs.mTabLayout.getTabAt(1).view.performClick();
        in.program.idle();
        unnamed.JoinVipAuditFragment apply = (unnamed.JoinVipAuditFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof unnamed.JoinVipAuditFragment).findFirst().get();
        in.program.until(() -> apply.recyclerView.getChildCount() == 2);
        assertEquals(java.util.List.of(passed.nick + "|Reject|Pass", refused.nick + "|Reject|Pass"), ProfileAreaJobTest.rowTexts(apply.recyclerView));
        Program.tap(apply.recyclerView.getChildAt(0).findViewById(R.id.rooma_join_pass), "Pass");
        in.await(() -> apply.recyclerView.getChildCount() == 1 && VoiceRoomJobTest.lines(chat).contains(passed.nick + " joined the room's VIP"));
        assertEquals(java.util.Set.of(in.rid), in.program.server.party.vips.get(passed.uid));
        assertTrue(VoiceRoomJobTest.lines(chat).contains(passed.nick + " joined the room's VIP"));
        Program.tap(apply.recyclerView.getChildAt(0).findViewById(R.id.rooma_join_reject), "Reject");
        in.await(() -> apply.recyclerView.getChildCount() == 0);
        assertTrue(in.program.server.roomActions.states.get(in.rid).vipApplicants.isEmpty());
        assertFalse(in.program.server.party.vips.containsKey(refused.uid));
        in.program.back(tabs, in.room);
    }

    /**
     * Job: an applicant passed on the Apply tab while the list is pulled down again: the stand-in takes the pass, the
     * list comes back without them, and the pass's answer, for a row already gone, leaves the tab as it is.
     */
    @Test
    public void aPassAnsweredAfterTheListWasPulledAgainKeepsTheApplyTab() throws Exception {
        in.enter(true);
        joinRuleRow("Approval needed");
        in.await(() -> Integer.valueOf(2).equals(in.program.server.rooms.get(in.rid).get("join_vip_type")));
        ApiServer.User passed = in.program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        ApiServer.User other = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.as(passed, "room.joinRoomVip");
        in.as(other, "room.joinRoomVip");
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        ApiServer.Handler audit = in.program.server.actions.get("room.auditJoinVip");
        in.program.server.on("room.auditJoinVip", call -> {  // taken at once, answered once the list is back
            Object taken = audit.handle(call);
            try {
                answer.await(20, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return taken;
        });

        app.chat.ManageTabsActivity tabs = (app.chat.ManageTabsActivity) in.program.launch(new android.content.Intent(in.room, app.chat.ManageTabsActivity.class)
                .putExtra("extra_rid", in.rid).putExtra("extra_role", 500));
        tabs.mTabLayout.getTabAt(1).view.performClick();
        in.program.idle();
        unnamed.JoinVipAuditFragment apply = (unnamed.JoinVipAuditFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof unnamed.JoinVipAuditFragment).findFirst().get();
        in.program.until(() -> apply.recyclerView.getChildCount() == 2);
        Program.tap(apply.recyclerView.getChildAt(0).findViewById(R.id.rooma_join_pass), "Pass");
        in.await(() -> in.program.server.party.vips.containsKey(passed.uid));
        apply.onRefresh();  // the list pulled down
        in.program.until(() -> apply.recyclerView.getChildCount() == 1);
        answer.countDown();
        in.program.idle();
        assertEquals(java.util.List.of(other.nick + "|Reject|Pass"), ProfileAreaJobTest.rowTexts(apply.recyclerView));
        assertEquals(java.util.Set.of(in.rid), in.program.server.party.vips.get(passed.uid));
        assertFalse(tabs.isFinishing());
        in.program.back(tabs, in.room);
    }

    /** Taps the first row of the join-rule entry's sheet, which reads the word. */
    void joinRuleRow(String word) {
        in.entry(26);
        unnamed.SelectionSheet<?> sheet = (unnamed.SelectionSheet<?>) in.room.getSupportFragmentManager().findFragmentByTag("config");
        View row = sheet.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(word, ProfileAreaJobTest.texts(row));
        row.performClick();
    }

    /**
     * Job: the seats entry (17), asked, makes the room's seats need approval (its mic mode); the menu, reopened, says so;
     * asked again, it frees them.
     */
    @Test
    public void theSeatsEntrySetsApprovalAndBack() throws Exception {
        in.enter(true);
        in.entry(17);
        Program.tap(((unnamed.Dialog3) org.robolectric.shadows.ShadowDialog.getLatestDialog()).negativeButton, "OK");
        in.await(() -> unnamed.PackedMath.getCurrentRoom().getRoomInfo().getMicMode() == 1);
        app.room.ui.ActionMenuDialog menu = in.menu();
        assertEquals(R.string.y_, VoiceRoomJobTest.item(menu, 17).titleRes);
        menu.dismiss();

        in.entry(17);
        Program.tap(((unnamed.Dialog3) org.robolectric.shadows.ShadowDialog.getLatestDialog()).negativeButton, "OK");
        in.await(() -> unnamed.PackedMath.getCurrentRoom().getRoomInfo().getMicMode() == 0);
        assertEquals(0, in.program.server.rooms.get(in.rid).get("mic_mode"));
        assertEquals(R.string.ya, VoiceRoomJobTest.item(in.menu(), 17).titleRes);
    }

    /**
     * Jobs: the calculator entry shows each seat's charm count, the coins of the gifts its user got since; a count's tap
     * opens the user's charm rank, which lists the senders of those gifts by their coins, each row whole in the list.
     */
    @Test
    public void theCalculatorCountsTheSeatsGiftsAndTheCountOpensTheCharmRank() throws Exception {
        in.enter(true);
        ApiServer.User seated = in.seated(2);
        TextView count = in.seat(2).findViewById(R.id.tvCounterCount);
        assertEquals(View.GONE, count.getVisibility());
        in.entry(19);
        in.await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(1, RadioRoomPresenter.getInstance().displayMode);

        in.program.server.addGift(Map.of("id", 7, "name", "Rose", "price", 10));
        ApiServer.User giver = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.program.server.coins.put(giver.uid, 100L);
        in.as(giver, "Action/RoomApi.sendGift&gid=7&num=3&uids=" + seated.uid);
        in.await(() -> count.getText().toString().endsWith(" 30"));
        assertTrue(count.getText().toString().endsWith(" 30"));

        count.performClick();
        in.program.idle();
        CharmRankFragment rank = in.screen.roomController.resourceSheet;
        CharmRankFragment.CharmRankDetailFragment list = (CharmRankFragment.CharmRankDetailFragment) rank.getChildFragmentManager().getFragments().get(0);
        in.program.until(() -> list.adapter.getItemCount() > 0);
        unnamed.UserInfo3.RankedUser first = (unnamed.UserInfo3.RankedUser) list.adapter.getItems().get(0);
        assertEquals(giver.uid, first.uid);
        assertEquals(30, first.value);
        in.program.idle();  // the sheet laid out on the phone's screen: the giver's row whole inside its list
        View row = list.recyclerView.getChildAt(0);
        for (int id : new int[] {R.id.aql, R.id.rj, R.id.apl, R.id.asp}) {
            ProfilePagesJobTest.assertWhole(row.findViewById(id));
        }
        assertEquals("1|" + giver.nick + "|30", ProfileAreaJobTest.texts(row));
    }

    /** Rule: with the calculator on, its entry asks: one answer starts the counts from zero, the other hides them. */
    @Test
    public void theCalculatorOnAsksToClearOrHideTheCounts() throws Exception {
        in.enter(true);
        ApiServer.User seated = in.seated(2);
        TextView count = in.seat(2).findViewById(R.id.tvCounterCount);
        in.entry(19);
        in.await(() -> count.getVisibility() == View.VISIBLE);
        in.program.server.addGift(Map.of("id", 7, "name", "Rose", "price", 10));
        ApiServer.User giver = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.program.server.coins.put(giver.uid, 100L);
        in.as(giver, "Action/RoomApi.sendGift&gid=7&num=1&uids=" + seated.uid);
        in.await(() -> count.getText().toString().endsWith(" 10"));

        in.entry(19);
        answer(R.id.aqy, "Clear counts");
        in.await(() -> count.getText().toString().endsWith(" 0"));
        assertTrue(count.getText().toString().endsWith(" 0"));
        assertEquals(View.VISIBLE, count.getVisibility());
        in.entry(19);
        answer(R.id.apy, "Turn off");
        in.await(() -> count.getVisibility() == View.GONE);
        assertEquals(View.GONE, count.getVisibility());
    }

    /** Taps the view of the calculator's question (ConfirmDialog2) that the menu's entry opened. */
    void answer(int id, String word) {
        Program.tap(in.room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof unnamed.ConfirmDialog2)
                .reduce((a, b) -> b).get().requireView().findViewById(id), word);
        in.program.idle();
    }

    @After
    public void leave() {
        in.leave();
    }
}
