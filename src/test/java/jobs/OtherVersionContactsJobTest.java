/*
 * Robolectric tests that open four screens by intent after a saved login and drive them against
 * the in-process API server and the IM SDK. The screens are a followers list built from stored
 * follow notices, a share picker that lists and searches mutual follows and sends a card, a picker
 * of the device's songs backed by a fake media store, and a room's member-management tabs. Each
 * test seeds server maps such as follows, rooms and VIP sets before launching, waits with
 * program.until for the asynchronous load, then idles so rows lay out. sentTo reads the IM history
 * of the signed-in user with a given user, so sends can be checked without a second device.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;

/**
 * Screens of another version (B) that nothing in the program opens, opened after the program's start with a saved
 * login by the intents their code reads: the users who followed me (UserListActivity2), the share picker
 * (ShareTargetActivity), the room's member tabs (ManageTabsActivity) and the contact picker (ContactPickerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionContactsJobTest {
    static final String MOBILE = "86-13800000373";

    /**
     * Saves the login before starting MainActivity, so the main screen starts with the account
     * already saved.
     */
    static MainActivity signedIn(Program program) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        return program.start(MainActivity.class);
    }

    /** The messages of the IM stand-in that the signed-in user sent to the given user: their custom data. */
    static List<String> sentTo(Program program, int uid) {
        List<String> sent = new ArrayList<>();
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(String.valueOf(uid));
        // Asks for at most 20 messages.
        option.setCount(20);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Reads each message's custom element data as UTF-8 text.
                messages.forEach(message -> sent.add(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)));
            }

            // An error leaves the list empty, so a caller's get(0) fails.
            @Override
            public void onError(int code, String desc) {
            }
        });
        // Idling before returning lets a callback posted to the main looper fill the list.
        program.idle();
        return sent;
    }

    /**
     * A fan follows me through user.subcribe, and the follow notice reaches the program over IM
     * and is stored. The followers screen then lists the fan, and the row's Follow button makes me
     * follow back.
     */
    @Test
    public void followersAreListedFromTheirNoticesAndOneIsFollowedBack() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            ApiServer.User me = program.server.user(MOBILE);
            ApiServer.User fan = program.server.addUser("86-13900373001", "x");
            program.get("action=login&account=" + fan.mobile + "&passwd=x");
            // Both uid and the token are the fan's, and touid is mine, so the fan follows me.
            program.get("action=user.subcribe&token=" + fan.token + "&_login_uid=" + fan.uid + "&uid=" + fan.uid + "&touid=" + me.uid);
            // the stand-in's IM notice of the follow reaches the program, which keeps it
            program.until(() -> unnamed.StorageRepository.getInstance().countRecords(3) > 0);
            // Launched only after a notice record exists, since the list is built from those
            // records.
            app.ui.UserListActivity2 followers = (app.ui.UserListActivity2) program.launch(new Intent(main, app.ui.UserListActivity2.class));
            program.until(() -> followers.adapter.getDataCount() == 1);
            program.idle();
            RecyclerView rows = Program.view(followers, R.id.aad);
            assertTrue(ProfileAreaJobTest.rowTexts(rows).get(0).contains(fan.nick));
            unnamed.FollowListAdapter.FollowViewHolder row = (unnamed.FollowListAdapter.FollowViewHolder) rows.findViewHolderForAdapterPosition(0);
            Program.tap(row.followButton, "Follow");
            // Following back is confirmed once the server's follow set for me contains the fan.
            program.until(() -> program.server.follows(me.uid).contains(fan.uid));
            assertTrue(program.server.follows(me.uid).contains(fan.uid));
        }
    }

    /**
     * Two mutual follows are listed, and a search for Bob narrows the list to him. Tapping his row
     * sends the page's share text to him over IM, toasts R.string.a87 and finishes the picker.
     */
    @Test
    public void sharePickerListsAndSearchesFriendsAndSendsThePageOverTheIm() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            int me = program.server.user(MOBILE).uid;
            ApiServer.User ann = program.server.addUser("86-13900373002", "x");
            ApiServer.User bob = program.server.addUser("86-13900373003", "x");
            // Follows run both ways, so Ann and Bob are mutual friends of mine.
            for (ApiServer.User friend : new ApiServer.User[] {ann, bob}) {
                program.server.follows(me).add(friend.uid);
                program.server.follows(friend.uid).add(me);
            }
            unnamed.WebParams page = new unnamed.WebParams();
            page.shareText = "Come to my page";
            app.share.ShareTargetActivity picker = (app.share.ShareTargetActivity) program.launch(
                    new Intent(main, app.share.ShareTargetActivity.class).putExtra("extra_web", page));
            program.until(() -> picker.results.size() == 2);
            program.idle();
            RecyclerView rows = Program.view(picker, R.id.lz);
            assertEquals(2, rows.getChildCount());
            EditText search = Program.view(picker, R.id.ab2);
            search.setText(bob.nick);
            // Sends an Enter key press after setting the text, to submit the search.
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.until(() -> picker.results.size() == 1);
            program.idle();
            assertEquals(List.of(bob.nick), ProfileAreaJobTest.rowTexts(rows));
            rows.getChildAt(0).performClick();
            program.idle();
            assertEquals(program.app.getString(R.string.a87), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue(picker.isFinishing());
            // The sent card's JSON holds the page's shareText.
            assertTrue(sentTo(program, bob.uid).get(0).contains("\"shareText\":\"Come to my page\""));
        }
    }

    /**
     * Two song files and a MediaStore provider that returns them are set up, and the audio
     * permission is granted. The picker then lists both songs, filters by "ocean", and its confirm
     * button adds the picked song to LocalMusicPlayer's list.
     */
    @Test
    public void contactPickerListsTheDeviceSongsFiltersThemByAWordAndPutsThePickedOneInTheLocalList() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            java.io.File river = new java.io.File(program.app.getFilesDir(), "river.mp3"), ocean = new java.io.File(program.app.getFilesDir(), "ocean.mp3");
            // Each path is written so it names an existing file on disk.
            java.nio.file.Files.write(river.toPath(), new byte[1024]);
            java.nio.file.Files.write(ocean.toPath(), new byte[1024]);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, new android.content.ContentProvider() {
                @Override public boolean onCreate() { return true; }
                // Ignores the uri, selection and order and returns the same two rows for any
                // query. Each row's seven values must match the requested columns in count and
                // order, or MatrixCursor.addRow throws.
                @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
                    android.database.MatrixCursor songs = new android.database.MatrixCursor(columns);  // the device's media store
                    songs.addRow(new Object[] {7, "River Song", river.getPath(), "Andy", 180000, 1, "audio/mpeg"});
                    songs.addRow(new Object[] {8, "Ocean Song", ocean.getPath(), "Bea", 200000, 1, "audio/mpeg"});
                    return songs;
                }
                @Override public String getType(android.net.Uri uri) { return null; }
                @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
                @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
                @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
            });
            // Granted before launch, so the picker scans the media store without asking first.
            org.robolectric.Shadows.shadowOf(program.app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
            app.chat.ContactPickerActivity picker = (app.chat.ContactPickerActivity) program.launch(new Intent(main, app.chat.ContactPickerActivity.class));
            program.until(() -> picker.contactAdapter.getItemCount() == 2);  // the media store scanned
            program.idle();
            assertEquals(List.of("River Song", "Ocean Song"), ProfileAreaJobTest.rowTexts(picker.recyclerView));
            Program.view(picker, R.id.ak0).performClick();  // the search hint opens the search field
            // The lower-case word "ocean" still matches "Ocean Song".
            picker.searchView.setText("ocean");
            program.until(() -> picker.contactAdapter.getItemCount() == 1);
            program.idle();
            assertEquals(List.of("Ocean Song"), ProfileAreaJobTest.rowTexts(picker.recyclerView));
            // Picking a row through its R.id.hb view is what enables the confirm button.
            picker.recyclerView.getChildAt(0).findViewById(R.id.hb).performClick();
            assertTrue(picker.confirmButton.isEnabled());
            Program.tap(picker.confirmButton, "Add");
            assertTrue(picker.isFinishing());
            assertEquals("Ocean Song", app.radio.LocalMusicPlayer.getInstance().getLocalMusicList().get(0).name);
            // Only the picked song is added, not both.
            assertEquals(1, app.radio.LocalMusicPlayer.getInstance().getLocalMusicList().size());
        }
    }

    /**
     * The picker asks for the audio permission on launch. A denial shows a notice, and the
     * notice's positive button asks again.
     */
    @Test
    public void contactPickerAsksForTheMusicPermissionAgainFromItsNoticeWhenItWasDenied() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            app.chat.ContactPickerActivity picker = (app.chat.ContactPickerActivity) program.launch(new Intent(main, app.chat.ContactPickerActivity.class));
            // The request recorded at launch, compared by reference after the notice's button is
            // tapped.
            Object asked = org.robolectric.Shadows.shadowOf(picker).getLastRequestedPermission();
            assertTrue(asked != null);
            // Delivers the denial by calling the result callback directly with request code 111,
            // as the system would after the user refused.
            picker.onRequestPermissionsResult(111, new String[] {android.Manifest.permission.READ_MEDIA_AUDIO},
                    new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});  // the user denied it
            program.idle();  // its notice laid out
            Program.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Allow");
            assertTrue(asked != org.robolectric.Shadows.shadowOf(picker).getLastRequestedPermission());  // asked again
        }
    }

    /**
     * A VIP of room 3701 is listed on the first tab, and their admin switch plus the confirm
     * dialog make them an admin on the server. The second tab, labelled R.string.a54, shows the
     * JoinVipAuditFragment page.
     */
    @Test
    public void manageTabsListTheRoomsVipMembersMakeOneAnAdminAndShowTheApplyList() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            int me = program.server.user(MOBILE).uid;
            program.server.addRoom(new java.util.HashMap<>(java.util.Map.of("rid", 3701, "title", "Managed Room", "owner", me)));
            ApiServer.User vip = program.server.addUser("86-13900373004", "x");
            // The VIP's set of room ids holds 3701, which is what puts them on that room's member
            // list.
            program.server.party.vips.put(vip.uid, new java.util.HashSet<>(java.util.Set.of(3701)));
            app.chat.ManageTabsActivity tabs = (app.chat.ManageTabsActivity) program.launch(new Intent(main, app.chat.ManageTabsActivity.class)
                    .putExtra("extra_rid", 3701).putExtra("extra_role", 500));
            // The member page is found among the activity's fragments by type, since it is not
            // looked up by tag here.
            unnamed.RoomFriendListFragment members = (unnamed.RoomFriendListFragment) tabs.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof unnamed.RoomFriendListFragment).findFirst().get();
            // recyclerView is checked for null first, since the fragment's view may not exist yet.
            program.until(() -> members.recyclerView != null && members.recyclerView.getChildCount() > 0);
            program.idle();
            assertTrue(ProfileAreaJobTest.rowTexts(members.recyclerView).get(0).contains(vip.nick));
            Program.tap(members.recyclerView.getChildAt(0).findViewById(R.id.rb), "Admin");  // the member's admin switch
            program.idle();  // its question laid out
            Program.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Make admin");
            // states has no entry for the room until an action creates one, so containsKey is
            // checked before get.
            program.until(() -> program.server.roomActions.states.containsKey(3701) && program.server.roomActions.states.get(3701).admins.contains(vip.uid));
            assertTrue(program.server.roomActions.states.get(3701).admins.contains(vip.uid));

            com.google.android.material.tabs.TabLayout.Tab apply = tabs.mTabLayout.getTabAt(1);
            assertEquals(program.app.getString(R.string.a54), apply.getText().toString());
            apply.view.performClick();
            program.idle();
            assertEquals(1, tabs.mViewPager.getCurrentItem());
            // Requires isResumed, not just being added, so the apply page must be the active one.
            assertTrue(tabs.getSupportFragmentManager().getFragments().stream().anyMatch(fragment -> fragment instanceof unnamed.JoinVipAuditFragment && fragment.isResumed()));
        }
    }

    /** The share picker's friends stay listed when a word typed in its search is deleted. */
    @Test
    public void theSharePickerKeepsItsFriendsWhenATypedWordIsDeleted() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            int me = program.server.user(MOBILE).uid;
            ApiServer.User ann = program.server.addUser("86-13900373002", "x");
            program.server.follows(me).add(ann.uid);
            program.server.follows(ann.uid).add(me);
            app.share.ShareTargetActivity picker = (app.share.ShareTargetActivity) program.launch(
                    new Intent(main, app.share.ShareTargetActivity.class).putExtra("extra_web", new unnamed.WebParams()));
            program.until(() -> picker.results.size() == 1);
            EditText search = Program.view(picker, R.id.ab2);
            // Types a word and deletes it before idling; the cleared text must bring back the full
            // friends list, not an empty search result.
            search.setText("a");
            search.setText("");
            program.idle();
            assertEquals(List.of(ann.nick), ProfileAreaJobTest.rowTexts(Program.view(picker, R.id.lz)));
        }
    }

    /** The share picker with no friends says so. */
    @Test
    public void theSharePickerWithNoFriendsSaysSo() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            app.share.ShareTargetActivity picker = (app.share.ShareTargetActivity) program.launch(
                    new Intent(main, app.share.ShareTargetActivity.class).putExtra("extra_web", new unnamed.WebParams()));
            program.idle();
            // emptyView is shown, and its textView holds R.string.share_no_friends.
            assertTrue(picker.emptyView.isShown());
            assertEquals(program.app.getString(R.string.share_no_friends), picker.emptyView.textView.getText().toString());
        }
    }
}
