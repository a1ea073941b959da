package jobs;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import app.ui.PrivateChatActivity;
import app.widget4.TabBar2;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.ChatTabsFragment;
import unnamed.FriendListFragment;

/**
 * Job: the chat tab's friends page lists the users who follow the user and whom the user follows; its search lists
 * the friends whose nickname holds the word; a tap on a friend opens the private chat with them.
 * Job: a room's share sheet hands the room to a friend: the friend picker lists the friends, a tap sends them the
 * room's invite in their private chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {
    @Test
    public void friendsPageSearchesAndOpensAChat() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000021", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            int me = app.common.RcApplication.getInstance().getUid();
            ApiServer.User ann = program.server.addUser("86-13800000022", "x"), bob = program.server.addUser("86-13800000023", "x");
            ApiServer.User fan = program.server.addUser("86-13800000024", "x");
            ann.nick = "Ann";
            bob.nick = "Bob";
            for (ApiServer.User friend : new ApiServer.User[] {ann, bob}) {
                program.server.follows(me).add(friend.uid);
                program.server.follows(friend.uid).add(me);
            }
            program.server.follows(fan.uid).add(me);
            FriendListFragment friends = friendsPage(program, main);
            RecyclerView rows = friends.getView().findViewById(R.id.a0u);
            assertEquals("Ann|Bob|", ChatJobTest.shown(rows));

            EditText search = friends.getView().findViewById(R.id.ag7);
            search.setText("Zed");  // no friend's nickname holds it
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.idle();
            assertEquals("No friends found", FriendListFragment.stateViewOf(friends).textView.getText().toString());
            search.setText("Bo");
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.idle();
            assertEquals("Bob|", ChatJobTest.shown(rows));
            rows.getChildAt(0).performClick();
            assertEquals(bob.uid, program.follow(main, PrivateChatActivity.class).getIntent().getIntExtra("opposite_uid", 0));
        }
    }

    @Test
    public void sharingARoomToAFriendSendsItsInviteInTheirChat() throws Exception {
        try (Program program = new Program()) {
            program.server.photos.put("/photo/room.png", program.app.getAssets().open("avatar_default.png").readAllBytes());  // the room's picture
            program.server.addRoom(java.util.Map.of("rid", 7002, "title", "Share Room", "subtitle", "", "icon", program.server.baseUrl() + "/photo/room.png"));
            MainActivity main = RoomJobTest.recommended(program);
            ui.RoomActivity room = RoomJobTest.tap(program, main, "Share Room");
            int me = app.common.RcApplication.getInstance().getUid();
            ApiServer.User ann = program.server.addUser("86-13800000022", "x");
            program.server.follows(me).add(ann.uid);
            program.server.follows(ann.uid).add(me);
            RoomJobTest.shown(room, bpb.RoomFragment.class);
            Program.view(room, R.id.yh).performClick();  // share
            program.idle();  // its sheet laid out
            android.view.ViewGroup sheet = (android.view.ViewGroup) org.robolectric.Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
            Program.tap(MomentJobTest.find(sheet, "Friends"), "Friends");  // to a friend
            app.ui.FriendListActivity picker = program.follow(room, app.ui.FriendListActivity.class);
            program.idle();
            RecyclerView rows = Program.view(picker, R.id.ne);
            assertEquals(ann.nick + "|", ChatJobTest.shown(rows));
            rows.getChildAt(0).performClick();
            program.idle();
            assertEquals(true, picker.isFinishing());
            program.back(room, main);  // the sharer's own chat with the friend, from the chat tab's friends page
            ((RecyclerView) friendsPage(program, main).getView().findViewById(R.id.a0u)).getChildAt(0).performClick();
            PrivateChatActivity chat = program.follow(main, PrivateChatActivity.class);
            program.until(() -> chat.getMessageList().getChildCount() > 0);
            program.idle();
            android.view.View card = chat.getMessageList().getChildAt(0);  // the sharer's own card: the room's picture, name and ID
            android.widget.ImageView picture = card.findViewById(R.id.a8q);
            program.until(() -> org.robolectric.Shadows.shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.j8);  // loaded over its placeholder
            assertEquals("the room's picture, not the placeholder", -1, org.robolectric.Shadows.shadowOf(picture.getDrawable()).getCreatedFromResId());
            ProfilePagesJobTest.assertWhole(card.findViewById(R.id.a0u));
            Program.tap(card.findViewById(R.id.a0u), "Share Room|Room ID: 7002");  // the card enters the room
            program.idle();
            ui.RoomActivity again = program.follow(chat, ui.RoomActivity.class);
            program.until(() -> RoomJobTest.shows(again.getWindow().getDecorView(), "Share Room"));
            assertEquals(true, RoomJobTest.shows(again.getWindow().getDecorView(), "Share Room"));
        }
    }

    /**
     * Job: a friend's share of a live room (roomKind 1), tapped in their chat, opens the room's settings page: its owner
     * sees its rows and Edit, renames it and sets its announcement, kept at the stand-in and shown; a refused save says so.
     */
    @Test
    public void aSharedLiveRoomsSettingsPageEditsTheRoom() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000021", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            int me = app.common.RcApplication.getInstance().getUid();
            ApiServer.User ann = program.server.addUser("86-13800000022", "x");
            ann.nick = "Ann";
            program.server.follows(me).add(ann.uid);
            program.server.follows(ann.uid).add(me);
            program.server.addRoom(new java.util.HashMap<>(java.util.Map.of("rid", 7003, "title", "Live Room", "owner", me, "bulletin", "Hi all")));
            program.until(() -> unnamed.MessageListener.getInstance().loggedIn);
            V2TIMManager.getInstance().login(String.valueOf(ann.uid), ann.token, null);
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                    "{\"comment\":\"\",\"roomName\":\"Live Room\",\"roomId\":7003,\"roomType\":0,\"roomKind\":1}".getBytes(),
                    "{\"type\":105}", null), String.valueOf(me), null, 0, false, null, null);
            V2TIMManager.getInstance().joinGroup("7003", null, null);  // Ann in the room, its one member
            V2TIMManager.getInstance().logout(null);
            PrivateChatActivity.launchChat(main, ann.uid);
            PrivateChatActivity chat = program.follow(main, PrivateChatActivity.class);
            program.until(() -> chat.getMessageList().getChildCount() > 0 && chat.getMessageList().getChildAt(0).findViewById(R.id.a0m) != null);
            program.idle();
            Program.tap(chat.getMessageList().getChildAt(0).findViewById(R.id.a0m), "Live Room|Room ID: 7003");
            app.room.ui.RoomSettingsActivity page = program.follow(chat, app.room.ui.RoomSettingsActivity.class);
            android.widget.TextView name = page.findViewById(R.id.room_settings_notice_row).findViewById(R.id.ac2);
            android.widget.TextView notice = page.findViewById(R.id.room_settings_nickname_row).findViewById(R.id.ac2);
            android.widget.TextView members = page.findViewById(R.id.room_settings_member_row).findViewById(R.id.ac2);
            program.until(() -> name.length() > 0);
            assertEquals(java.util.List.of("Live Room", "Hi all", "1"), java.util.List.of(name.getText().toString(), notice.getText().toString(), members.getText().toString()));

            edit(program, page, R.id.room_settings_notice_row, "Night Room");
            edit(program, page, R.id.room_settings_nickname_row, "Welcome");
            assertEquals("Night Room|Welcome", program.server.rooms.get(7003).get("title") + "|" + program.server.rooms.get(7003).get("bulletin"));
            assertEquals("Night Room|Welcome", name.getText() + "|" + notice.getText());
            android.view.View editRow = page.findViewById(R.id.room_settings_edit_row);
            editRow.requestRectangleOnScreen(new android.graphics.Rect(0, 0, editRow.getWidth(), editRow.getHeight()), true);  // the page scrolled to it
            program.idle();
            android.graphics.Rect seen = new android.graphics.Rect();
            assertEquals("Edit " + editRow.getHeight() + " px high", true, editRow.getGlobalVisibleRect(seen) && seen.height() == editRow.getHeight());  // whole on the screen
            Program.tap(editRow, "Edit");
            program.follow(page, app.ui.RoomListActivity.class);

            program.server.rooms.get(7003).put("owner", ann.uid);  // no longer mine: the server refuses
            app.ui.TextEditActivity editor = edit(program, page, R.id.room_settings_notice_row, "Day Room");
            assertEquals("Saving failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals("Night Room", program.server.rooms.get(7003).get("title"));
            assertEquals(false, editor.isFinishing());
        }
    }

    /** Taps the settings page's row, types the text in its editor and saves it; the editor. */
    static app.ui.TextEditActivity edit(Program program, android.app.Activity page, int row, String text) throws Exception {
        page.findViewById(row).performClick();
        app.ui.TextEditActivity editor = program.follow(page, app.ui.TextEditActivity.class);
        program.idle();
        ((EditText) editor.findViewById(R.id.k6)).setText(text);
        Program.tap(((androidx.appcompat.widget.ActionMenuView) editor.findViewById(R.id.b5)).getMenu().findItem(R.id.a2d).getActionView(), "Save");
        program.until(() -> editor.isFinishing() || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        program.idle();
        return editor;
    }

    /** Enter on the friends' search box holding only spaces sends no search and leaves no loading sign turning. */
    @Test
    public void enterOnABlankSearchLeavesNoLoadingSign() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000021", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            FriendListFragment friends = friendsPage(program, main);
            EditText search = friends.getView().findViewById(R.id.ag7);
            search.setText("  ");
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.idle();
            assertEquals(View.GONE, FriendListFragment.getLoadingView(friends).getVisibility());
        }
    }

    /** The chat tab's friends page, opened by its tabs as a user does. */
    static FriendListFragment friendsPage(Program program, MainActivity main) {
        ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(2).performClick();
        program.idle();
        ChatTabsFragment chats = (ChatTabsFragment) main.fragments.get(2);
        ((app.widget4.ScalePagerView) chats.getView().findViewById(R.id.ak7)).tabContainer.getChildAt(1).performClick();
        program.idle();
        return (FriendListFragment) chats.children.get(1);
    }
}
