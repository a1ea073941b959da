package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.radio.RadioRoomPresenter;
import app.room.ui.ApplyMicListFragment;
import app.ui.MusicRoomActivity;
import app.ui.RoomAdminActivity;
import bpb.RoomFragment;
import com.ysl.talk.R;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import unnamed.TipDialog;

/** Jobs of a voice room's seats and its blacklist, entered from the party tab as VoiceRoomJobTest enters one (its helpers). */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsJobTest {
    final VoiceRoomJobTest in = new VoiceRoomJobTest();

    /** Job: where seats need the owner's approval, my tap on a free seat and its confirm ask for the seat: listed for the owner, not seated. */
    @Test
    public void aSeatThatNeedsApprovalIsAskedFor() throws Exception {
        in.enter(false, Map.of("mic_mode", 1));
        ApiServer.User owner = in.program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        in.program.server.rooms.get(in.rid).put("owner", owner.uid);
        Program.tap(in.seat(2).findViewById(R.id.fj), "");
        in.program.idle();
        Program.tap(((TipDialog) ShadowDialog.getLatestDialog()).positiveButton, "Confirm");
        in.await(() -> applies(owner).contains("\"targetId\":" + in.me));
        assertTrue(applies(owner).contains("\"targetId\":" + in.me));
        assertTrue(applies(owner).contains("\"type\":2"));  // the seat asked for
        assertEquals(0, in.state().seat[2]);
    }

    /**
     * Job: the owner sees the users' applications counted, opens the apply list from the room's header, whose rows
     * name each applicant (laid out on a phone's screen), and seats each from their row's button.
     */
    @Test
    public void theOwnerSeatsApplicantsFromTheApplyList() throws Exception {
        in.enter(true, Map.of("mic_mode", 1));
        Program.tap(in.seat(1).findViewById(R.id.fj), "");  // the owner's count of applications shows while seated
        in.program.idle();
        Program.tap(((TipDialog) ShadowDialog.getLatestDialog()).positiveButton, "Confirm");  // the owner's own ask seats at once
        in.await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        ApiServer.User other = in.program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        ApiServer.User third = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.as(other, "Action/RoomApi.joinMic&pos=3");
        in.as(third, "Action/RoomApi.joinMic&pos=4");
        View count = in.screen.presenter.applyCountView;
        in.await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(0, in.state().seat[3]);

        Program.tap(Program.view(in.room, R.id.b1f), "Mic requests");
        in.program.idle();
        ApplyMicListFragment list = (ApplyMicListFragment) in.screen.roomController.typeFragment.getChildFragmentManager().getFragments().get(0);
        in.program.until(() -> list.recyclerView.getChildCount() > 1);
        for (int row = 0; row < 2; row++) {
            android.widget.TextView name = list.recyclerView.getChildAt(row).findViewById(R.id.apply_mic_name);
            assertEquals((row == 0 ? other : third).nick, name.getText().toString());
            assertTrue(name.isShown() && name.getWidth() > 0);  // the sheet gives its rows' names room
        }
        Program.tap(list.recyclerView.getChildAt(0).findViewById(R.id.tvAction), "Put on mic");
        in.await(() -> RadioRoomPresenter.getInstance().getSeats()[3] != null);
        assertEquals(other.uid, in.state().seat[3]);
        assertEquals(other.uid, RadioRoomPresenter.getInstance().getSeats()[3].getUid());
        in.program.idle();  // the list asked again (its answer may be late on a busy machine: the next row found by its name)
        View next = list.recyclerView.findContainingItemView(MallJobTest.shown(list.recyclerView, third.nick));
        Program.tap(next.findViewById(R.id.tvAction), "Put on mic");
        in.await(() -> RadioRoomPresenter.getInstance().getSeats()[4] != null);
        assertEquals(third.uid, in.state().seat[4]);
        in.await(() -> count.getVisibility() == View.GONE);
        assertEquals(View.GONE, count.getVisibility());
    }

    /** Job: the room's blacklist (room info → blocked users) shows each blocked user's row and lets one back in from the row's button. */
    @Test
    public void theBlacklistsRowLetsAUserBackIn() throws Exception {
        in.enter(true);
        ApiServer.User other = in.program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        ApiServer.User third = in.program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        in.state().blocked.add(other.uid);
        in.state().blocked.add(third.uid);
        Program.tap(in.seat(1).findViewById(R.id.fj), "");  // the owner takes a seat: the room knows my role, whose rows offer Remove
        in.await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        Program.view(in.room, R.id.ab2).performClick();
        MusicRoomActivity info = in.program.follow(in.room, MusicRoomActivity.class);
        info.findViewById(R.id.ady).performClick();
        RoomAdminActivity blocked = in.program.follow(info, RoomAdminActivity.class);
        in.program.until(() -> blocked.adminList.getChildCount() > 1);
        for (int row = 0; row < 2; row++) {  // both rows drawn within the list
            View shown = blocked.adminList.getChildAt(row);
            assertTrue(shown.isShown() && shown.getHeight() > 0 && shown.getBottom() <= blocked.adminList.getHeight());
        }
        Program.tap(blocked.adminList.getChildAt(0).findViewById(R.id.qw), "Remove");
        in.program.until(() -> blocked.admins.size() == 1);
        assertFalse(in.state().blocked.contains(other.uid));
        assertEquals(1, blocked.adminList.getAdapter().getItemCount());
        assertFalse(in.as(other, "Action/RoomApi.joinRoom").contains("blocked"));
        in.program.back(blocked, info);
        in.program.back(info, in.room);
    }

    /** Job: after one room is left (its floating button's close), a seat of a second room entered later speaks in that room's channel. */
    @Test
    public void aSecondRoomsSeatSpeaksAfterTheFirstIsLeft() throws Exception {
        VoiceRoomJobTest next = new VoiceRoomJobTest();
        in.program = new Program();
        for (int rid : new int[] {in.rid, next.rid}) {
            in.program.server.addRoom(new HashMap<>(Map.of("rid", rid, "title", "Voice Room " + rid)));
        }
        in.main = RoomJobTest.recommended(in.program);
        in.me = in.program.server.user("86-13800000002").uid;
        for (VoiceRoomJobTest room : new VoiceRoomJobTest[] {in, next}) {
            room.program = in.program;
            room.main = in.main;
            room.me = in.me;
            room.room = RoomJobTest.tap(in.program, in.main, "Voice Room " + room.rid);
            room.screen = RoomJobTest.shown(room.room, RoomFragment.class);
            in.program.idle();
            VoiceRoomJobTest.Ear ear = room.new Ear(in.ears);
            Program.tap(room.seat(1).findViewById(R.id.fj), "");
            in.await(() -> ear.speaking.contains(in.me));
            assertTrue("speaking in room " + room.rid, ear.speaking.contains(in.me));
            if (room == in) {
                in.program.back(in.room, in.main);
                in.main.floatWindow.findViewById(R.id.w2).performClick();
                in.await(() -> !RadioRoomPresenter.getInstance().isAttached());
            }
        }
    }

    @After
    public void leave() {
        in.leave();
    }

    /** The room's applications as its owner's device lists them. */
    String applies(ApiServer.User owner) {
        try {
            return in.as(owner, "room.getApplyMicList");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
