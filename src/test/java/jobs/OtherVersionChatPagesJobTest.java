/*
 * Robolectric tests of chat, rank, badge and room-role pages, each shown after a saved login. A
 * page is reached through a screen that opens it, or its fragment is added straight over the main
 * screen or over a room the user owns. The in-process API server's maps (users, gifts, medals,
 * rooms, admins) are filled before a page loads, and program.get calls its actions as another user
 * would. The IM SDK is driven directly to send as a second user. The @After method logs out and
 * detaches the shared message listener because that state survives between tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.ui.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import unnamed.MessageListener;

/**
 * Version B's chat and rank pages, shown after the program's start with a saved login from their opener, or,
 * where nothing in the program opens them, where their code takes them: over the main screen, or over the room that
 * the user owns.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionChatPagesJobTest {
    static final String MOBILE = "86-13800000371";
    /**
     * The same password is used for both addUser and login, so the login in user() matches the
     * account it just created.
     */
    static final String PASSWD = "e14fcd72fc01736928c70c08a0328de5";

    /** The IM service outlives a test in this JVM: the conversations and sign-ins go. */
    @After
    public void forgetTheChats() {
        // Logs out first, then detaches the listener and clears its singleton, so the next test
        // does not inherit a listener whose loggedIn flag is already set.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(MessageListener.getInstance());
        MessageListener.instance = null;
    }

    /**
     * Adds the user and logs them in, so the server has a token for them before they act in a
     * test.
     */
    static ApiServer.User user(Program program, String mobile) throws Exception {
        ApiServer.User user = program.server.addUser(mobile, PASSWD);
        program.get("action=login&account=" + mobile + "&passwd=" + PASSWD);
        return user;
    }

    /** The friend, on a second device, sends the program's user a text over the IM stand-in. */
    static void sends(Program program, ApiServer.User friend, String text) throws InterruptedException {
        // Waits for the program's own IM login to be reported before the friend takes over the
        // single IM session.
        program.until(() -> MessageListener.getInstance().loggedIn);
        // The SDK holds one session, so it is switched to the friend for the send and logged out
        // afterwards. The recipient is the program user's uid from RcApplication.
        V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                String.valueOf(RcApplication.getInstance().getUid()), null, 0, false, null, null);
        V2TIMManager.getInstance().logout(null);
        // Idling lets the received message reach the program's listeners before the caller looks
        // for it.
        program.idle();
    }

    /** The texts of the list's rows, each scrolled to (a row of the role list fills the page). */
    static List<String> rows(Program program, RecyclerView list) {
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and idled first, because
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            list.scrollToPosition(i);
            program.idle();
            rows.add(ProfileAreaJobTest.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** Job: another user's sheet's Gift wall, its Badges tab (version B's ChatPageFragment) shows that user's medals, not mine. */
    @Test
    public void giftWallsBadgesTabShowsTheUsersMedals() throws Exception {
        try (Program program = new Program()) {
            ApiServer.User other = program.server.addUser("86-13800000377", PASSWD);
            program.server.addGift(Map.of("id", 4, "name", "Rose", "price", 10));
            program.server.receivedGifts.put(other.uid, new java.util.HashMap<>(Map.of(4, 1)));  // their sheet's gift wall shows
            // Two medals exist in the catalogue, but only medal 8, Host, is given to the other
            // user.
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer"));
            program.server.profile.medals.put(8, Map.of("id", 8, "type", 0, "kind", 2, "text", "Host"));
            program.server.profile.userMedals.put(other.uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(8, 0)));
            // Opens the other user's sheet through OtherVersionListsJobTest's grid setup; the gift
            // wall's hosting activity is the profile screen.
            app.profile.UserProfileActivity wall = (app.profile.UserProfileActivity) OtherVersionListsJobTest
                    .grid(program, new java.util.HashMap<>(), "86-13800000377").requireActivity();
            // My medal is given only after the sheet is open and before the Badges tab loads. If
            // the page loaded my medals, it would show Singer and the assert would fail.
            program.server.profile.userMedals.put(program.server.user(OtherVersionListsJobTest.MOBILE).uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 0)));
            // Tab 1 is the Badges tab, labelled with R.string.e3.
            Program.tap(wall.tabLayout.getTabAt(1).view, program.app.getString(R.string.e3));
            program.idle();
            // f1 is the tag of the second page's fragment; R.id.a7o is its grid.
            RecyclerView grid = wall.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.a7o);
            program.until(() -> grid.getChildCount() > 0);
            program.idle();
            assertEquals(List.of("Host"), ProfileAreaJobTest.rowTexts(grid));
        }
    }

    /**
     * The owner makes Ann and Bob admins through room.addRole and opens the room with the role
     * list over it. Tapping Ann's row and confirming Remove leaves only Bob in the list and in the
     * server's admin set.
     */
    @Test
    public void roomOwnerSeesTheAdminsAndTakesOneBack() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            ApiServer.User me = program.server.user(MOBILE);
            ApiServer.User ann = user(program, "86-13800000374");
            ApiServer.User bob = user(program, "86-13800000375");
            program.server.addRoom(Map.of("rid", 3701, "title", "Admins Talk", "owner", me.uid));
            for (ApiServer.User admin : List.of(ann, bob)) {
                program.get("action=room.addRole&rid=3701&fromUserId=" + admin.uid + "&token=" + me.token
                        + "&_login_uid=" + me.uid);
            }
            MainActivity main = program.start(MainActivity.class);
            ((unnamed.PartyTabFragment) main.fragments.get(0)).viewPager.setCurrentItem(1);
            program.idle();
            ui.RoomActivity room = RoomJobTest.tap(program, main, "Admins Talk");
            unnamed.SessionListFragment roles = new unnamed.SessionListFragment();
            // commitNow attaches the fragment synchronously, so its binding is ready on the next
            // line.
            room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, roles).commitNow();
            RecyclerView list = roles.binding.list;
            program.until(() -> list.getAdapter().getItemCount() == 2);
            program.idle();
            assertEquals(List.of(ann.nick, bob.nick), rows(program, list));

            list.scrollToPosition(0);
            program.idle();
            // Tapping a row opens a confirm dialog, whose positive button is tapped next.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            program.idle();
            Program.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Remove");
            program.until(() -> list.getAdapter().getItemCount() == 1);
            program.idle();
            assertEquals(List.of(bob.nick), rows(program, list));
            // The server's admin set for room 3701 must now hold only Bob.
            assertEquals(java.util.Set.of(bob.uid), program.server.roomActions.room(3701).admins);
        }
    }

    /** Past a page of admins (20), the role list's end asks the stand-in for the next page (the adapter's setOnRefreshListener). */
    @Test
    public void roomOwnerSeesTheAdminsPastAPageAtTheListsEnd() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            program.server.addRoom(Map.of("rid", 3702, "title", "Many Admins", "owner", program.server.user(MOBILE).uid));
            // Creates 21 admins, Admin 10 to Admin 30, one more than a page of 20, so the second
            // page holds only Admin 30.
            for (int i = 10; i < 31; i++) {
                ApiServer.User admin = program.server.addUser("86-138000040" + i, PASSWD);
                admin.nick = "Admin " + i;
                // Each admin is put straight into the room's admin set, without going through
                // room.addRole.
                program.server.roomActions.room(3702).admins.add(admin.uid);
            }
            MainActivity main = program.start(MainActivity.class);
            ((unnamed.PartyTabFragment) main.fragments.get(0)).viewPager.setCurrentItem(1);
            program.idle();
            ui.RoomActivity room = RoomJobTest.tap(program, main, "Many Admins");
            unnamed.SessionListFragment roles = new unnamed.SessionListFragment();
            room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, roles).commitNow();
            RecyclerView list = roles.binding.list;
            program.until(() -> list.getAdapter().getItemCount() == 20);
            // Row 19 is the last of the first page; scrolling to it reaches the list's end, which
            // triggers the next page's request.
            list.scrollToPosition(19);
            program.until(() -> list.getAdapter().getItemCount() == 21);
            assertEquals(21, list.getAdapter().getItemCount());
            assertEquals("Admin 30", rows(program, list).get(20));
        }
    }

    /**
     * A badges fragment made for my uid lists both of my medals, and its emptyView shows their
     * count.
     */
    @Test
    public void badgesPageListsTheUsersMedalsAndTheirCount() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            int me = program.server.user(MOBILE).uid;
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer"));
            program.server.profile.medals.put(8, Map.of("id", 8, "type", 0, "kind", 2, "text", "Host"));
            // Medal 7 is given with value 1 and medal 8 with value 0; both are listed whatever
            // that value is.
            program.server.profile.userMedals.put(me, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1, 8, 0)));
            MainActivity main = program.start(MainActivity.class);
            unnamed.UserListFragment badges = unnamed.UserListFragment.companion.newInstance(me);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, badges).commitNow();
            RecyclerView grid = badges.viewBinding.list;
            program.until(() -> grid.getChildCount() == 2);
            program.idle();
            assertEquals(List.of("Singer", "Host"), ProfileAreaJobTest.rowTexts(grid));
            // Here emptyView carries the medal count, 2, rather than an empty message.
            assertEquals("2", badges.viewBinding.emptyView.getText().toString());
        }
    }

    /** Version B's conversation list: a friend's message listed unread, its row opens the chat, its menu deletes it. */
    @Test
    public void conversationListOpensAChatAndDeletesIt() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            ApiServer.User ann = user(program, "86-13800000376");
            MainActivity main = program.start(MainActivity.class);
            // The message arrives before the page exists, so the page must show a conversation
            // that was already there when it was created.
            sends(program, ann, "Hi");
            unnamed.ConversationFragment page = new unnamed.ConversationFragment();
            // its host hands the tapped conversation on: here to the program's chat, as the chat tab's list does
            page.setListener(conversation -> app.ui.PrivateChatActivity.launchChat(main, conversation.userId));
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView list = page.recyclerView;
            program.until(() -> list.getChildCount() == 1);
            program.idle();
            unnamed.ConversationAdapter.ConversationViewHolder row =
                    (unnamed.ConversationAdapter.ConversationViewHolder) list.findViewHolderForAdapterPosition(0);
            // On each row, photoView holds the last message's text and badgeText holds the unread
            // count, 1 for the single message.
            assertEquals(List.of(ann.nick, "Hi", "1"), List.of(row.nameView.getTextView().getText().toString(),
                    row.photoView.getText().toString(), row.badgeText.getText().toString()));

            row.itemView.performClick();
            app.ui.PrivateChatActivity chat = program.follow(main, app.ui.PrivateChatActivity.class);
            assertEquals(ann.uid, chat.oppositeUid);
            // Returns from the chat to the main screen before testing the row's long-press menu.
            program.back(chat, main);

            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            // The menu is the ListView at the root of the popup's content view.
            android.widget.ListView menu = (android.widget.ListView) ((android.view.ViewGroup) page.popup.findViewById(android.R.id.content)).getChildAt(0);
            List<String> actions = new java.util.ArrayList<>();
            for (int i = 0; i < menu.getCount(); i++) {
                actions.add(((unnamed.ActionDialog.Item) menu.getItemAtPosition(i)).text);
            }
            assertEquals(List.of("Report", "Block", "Delete", "Cancel"), actions);
            // Position 2 is Delete, by the list asserted above; performItemClick needs a row view,
            // so the adapter builds one.
            menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, menu.getItemIdAtPosition(2));
            program.idle();
            // Deleting clears three places: the list, the IM history as read through
            // ChatJobTest.history, and the ConversationStore entry.
            assertEquals(0, list.getAdapter().getItemCount());
            ChatJobTest im = new ChatJobTest();
            im.program = program;
            assertEquals(List.of(), im.history(String.valueOf(ann.uid)));
            assertEquals(null, unnamed.ConversationStore.find(ann.uid));
        }
    }

    /** A user with no medals: the badges page (the member ranks' second tab, its opener) says there are none, with no loading left on it. */
    @Test
    public void badgesPageWithNoMedalsSaysSo() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            MainActivity main = program.start(MainActivity.class);
            // The show helper displays the member ranks fragment for my uid over the main screen.
            unnamed.MemberRankFragment ranks = OtherVersionFeedsJobTest.show(main, unnamed.MemberRankFragment.Companion.newInstance(program.server.user(MOBILE).uid), program);
            Program.tap(ranks.viewBinding.tabLayout.getTabAt(1).view, program.app.getString(R.string.rank_tab_second));
            program.idle();
            unnamed.UserListFragment badges = (unnamed.UserListFragment) ranks.getChildFragmentManager().findFragmentByTag("f1");
            // The count text turning to "0" marks the end of the medals load.
            program.until(() -> badges.viewBinding.emptyView.getText().toString().equals("0"));
            program.idle();
            // With no medals, the list's single row is the R.string.y5 text.
            assertEquals(List.of(program.app.getString(R.string.y5)), ProfileAreaJobTest.rowTexts(badges.viewBinding.list));
            assertTrue(!badges.requireView().findViewById(R.id.a4g).isShown());
        }
    }
}
