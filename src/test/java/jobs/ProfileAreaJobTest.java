/*
 * Robolectric tests of the me tab's profile pages and the party tab's rankings, each against the
 * server of its own Program. Each test seeds users, follows, blacklists or gift totals straight
 * into that server, opens MainActivity, and walks the screens. It then checks both what the app
 * lists and what the server holds afterwards. Shared helpers reach the me tab (fragment 3), the
 * blacklist through the settings, and the rank pages. texts and rowTexts turn laid-out rows into
 * strings joined with |, which PartyTabJobTest also uses.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.BioEditActivity;
import app.ui.FriendListActivity;
import app.ui.ItemListActivity;
import app.ui.MainActivity;
import app.ui.SettingsActivity;
import app.visitor.UserProfileActivity;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import unnamed.MineFragment;

/** Jobs of the profile area from the me tab: the sign, the avatar, the blacklist, friends, fans; the rankings from the party tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAreaJobTest {
    /**
     * Shared with ProfileJobTest, so server.user(MOBILE) finds the account its signedIn helper
     * logs in.
     */
    static final String MOBILE = ProfileJobTest.MOBILE;

    /**
     * Index 3 of main's fragments is the me tab, the same index ProfileJobTest.showTab opens as 3.
     */
    static MineFragment me(MainActivity main) {
        return (MineFragment) main.fragments.get(3);
    }

    /** Types the sign and taps the toolbar's save item. */
    static void saveSign(Program program, BioEditActivity edit, String sign) {
        edit.inputField2.setText(sign);
        // The save item is fired through the toolbar's menu by its id, as a tap would; the idle
        // lets the save request and its answer run.
        edit.getToolbar().getMenu().performIdentifierAction(R.id.pb, 0);
        program.idle();
    }

    @Test
    public void signEditedFromTheMeTabIsSavedAndShownOnMyProfile() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = ProfileJobTest.signedIn(program);
            // The follow below shows that this entry opens the sign editor.
            me(main).viewBinding.shareEntry.performClick();
            BioEditActivity edit = program.follow(main, BioEditActivity.class);
            saveSign(program, edit, "Singing at night");
            // The server holds the sign right after the save's idle, while the editor's close may
            // come later, hence the wait after this check.
            assertEquals("Singing at night", program.server.user(MOBILE).sign);
            program.until(edit::isFinishing);  // the save's answer, then my refreshed user info's, close the editor (both late on a busy machine)
            assertTrue(edit.isFinishing());
            me(main).viewBinding.avatarIcon.performClick();
            UserProfileActivity profile = program.follow(main, UserProfileActivity.class);
            // The profile opened from the avatar shows the saved sign, so the server's value came
            // back to the app.
            assertEquals("Singing at night", Program.<TextView>view(profile, R.id.b5e).getText().toString());
            me(main).viewBinding.shareEntry.performClick();
            // Reopening the editor fills the box with the saved sign.
            assertEquals("Singing at night", program.follow(main, BioEditActivity.class).inputField2.getText().toString());
        }
    }

    @Test
    public void aSignOverSixtyCountedCharactersIsNotSent() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = ProfileJobTest.signedIn(program);
            me(main).viewBinding.shareEntry.performClick();
            BioEditActivity edit = program.follow(main, BioEditActivity.class);
            // 61 characters counted once each exceed the limit of 60: the count reads 61/60 and
            // the server's sign stays empty.
            saveSign(program, edit, "x".repeat(61));
            assertEquals("61/60", edit.countView.getText().toString());
            assertEquals("", program.server.user(MOBILE).sign);
            saveSign(program, edit, "\u4e2d".repeat(30));  // two counted each: 60 is the limit
            assertEquals("\u4e2d".repeat(30), program.server.user(MOBILE).sign);
        }
    }

    /** The settings' blacklist row (cy) from the me tab. */
    static ItemListActivity blacklist(Program program, MainActivity main) throws Exception {
        me(main).viewBinding.itemJ.getRoot().performClick();
        SettingsActivity settings = program.follow(main, SettingsActivity.class);
        // tapRow belongs to SettingsJobTest; the label only names the row for the test's messages.
        SettingsJobTest.tapRow(settings, R.id.cy, "Blacklist");
        return program.follow(settings, ItemListActivity.class);
    }

    @Test
    public void blockedUsersAreListedPageByPageAndOneIsRemoved() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = ProfileJobTest.signedIn(program);
            int myUid = program.server.user(MOBILE).uid;
            // computeIfAbsent hands back the server's own set for my uid, so the app's removal
            // shows in blocked; the skip-list set keeps uids sorted and can be shared across
            // threads.
            java.util.Set<Integer> blocked = program.server.blacklists.computeIfAbsent(myUid, k -> new java.util.concurrent.ConcurrentSkipListSet<>());
            for (int i = 0; i < 25; i++) {
                // Mobiles end 1000 to 1024: i = 0 gives 1000, the user fetched as first below.
                blocked.add(program.server.addUser("86-1390000" + (1000 + i), "x").uid);
            }
            ItemListActivity list = blacklist(program, main);
            ApiServer.User first = program.server.user("86-13900001000");
            assertEquals(first.nick, rowTexts(list.recyclerView).get(0));
            // The first page holds 20 of the 25.
            assertEquals(20, list.items.size());
            // Scrolling to row 19, the last loaded one, loads the next page: 20 + 5 = 25.
            list.recyclerView.scrollToPosition(19);
            program.idle();
            assertEquals(25, list.items.size());
            // The list is scrolled back so row 0 is laid out and has a view holder to click.
            list.recyclerView.scrollToPosition(0);
            program.idle();
            list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            program.idle();  // its question laid out
            Dialog confirm = ShadowDialog.getLatestDialog();
            Program.tap(confirm.findViewById(R.id.ui_dialog_positive), "Remove");
            program.idle();
            // One removed from 25 leaves 24, and the server's set no longer holds that uid.
            assertEquals(24, list.items.size());
            assertTrue(!blocked.contains(first.uid));
            assertTrue(!rowTexts(list.recyclerView).contains(first.nick));
        }
    }

    @Test
    public void anEmptyBlacklistShowsItsMessage() throws Exception {
        try (Program program = new Program()) {
            ItemListActivity list = blacklist(program, ProfileJobTest.signedIn(program));
            // A blacklist with no entries shows the empty view, and the adapter holds no rows.
            assertEquals(View.VISIBLE, list.emptyView.getVisibility());
            assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        }
    }

    /** The texts of the list's shown rows, one a row (a row's texts joined). */
    static java.util.List<String> rowTexts(RecyclerView list) {
        // Only laid-out children are read, so rows scrolled out of view are missing from the
        // result.
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * A TextView, and so any subclass such as a Button, gives its own text. A ViewGroup gives its
     * children's texts joined, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test in the loop's condition ends the loop at once for a view with no
        // children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // | goes in only between two non-empty texts: children reading A, an empty text and B
            // give A|B, and an empty text then B give just B.
            all.append(all.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return all.toString();
    }

    /**
     * The password is never used to log in here; the nick is set on the record addUser returns,
     * which the tests then expect the server to report.
     */
    static ApiServer.User user(Program program, String mobile, String nick) {
        ApiServer.User user = program.server.addUser(mobile, "x");
        user.nick = nick;
        return user;
    }

    @Test
    public void friendsAreTheUsersWhoFollowBackAndTheSearchFindsThem() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = ProfileJobTest.signedIn(program);
            int myUid = program.server.user(MOBILE).uid;
            // Each of the three is followed by me; only Anna and Bob follow back.
            for (ApiServer.User user : new ApiServer.User[] {user(program, "86-13900002001", "Anna"), user(program, "86-13900002002", "Bob"),
                    user(program, "86-13900002003", "Hannah")}) {
                program.server.follows(myUid).add(user.uid);
                if (!user.nick.equals("Hannah")) {
                    program.server.follows(user.uid).add(myUid);  // Hannah does not follow back
                }
            }
            me(main).viewBinding.itemZ.performClick();
            FriendListActivity friends = program.follow(main, FriendListActivity.class);
            // Only mutual follows are friends, so Hannah is not listed.
            assertEquals(java.util.List.of("Anna", "Bob"), rowTexts(friends.friendList));
            friends.searchInput.setText("anna");  // in another letter case
            // The Enter key press sends the search.
            friends.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.idle();
            assertEquals(java.util.List.of("Anna"), rowTexts(friends.friendList));
            // Clearing the box lists every friend again.
            Program.tap(friends.clearButton, "Clear");
            program.idle();
            assertEquals(java.util.List.of("Anna", "Bob"), rowTexts(friends.friendList));
            friends.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));  // on the empty box
            program.idle();
            assertEquals(java.util.List.of("Anna", "Bob"), rowTexts(friends.friendList));
            // Enter on the empty box keeps the full list and the box stays empty.
            assertEquals("", friends.searchInput.getText().toString());
        }
    }

    /** Typing in the friends' search box and erasing it again, with no search sent, keeps my friends listed. */
    @Test
    public void friendsStayListedWhenTheSearchBoxIsErased() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = ProfileJobTest.signedIn(program);
            int myUid = program.server.user(MOBILE).uid;
            ApiServer.User anna = user(program, "86-13900002001", "Anna");
            program.server.follows(myUid).add(anna.uid);
            program.server.follows(anna.uid).add(myUid);
            me(main).viewBinding.itemZ.performClick();
            FriendListActivity friends = program.follow(main, FriendListActivity.class);
            assertEquals(java.util.List.of("Anna"), rowTexts(friends.friendList));
            // The text goes to An and back to empty without Enter, so no search is sent and Anna
            // must still be listed.
            friends.searchInput.setText("An");
            friends.searchInput.setText("");
            program.idle();
            assertEquals(java.util.List.of("Anna"), rowTexts(friends.friendList));
        }
    }

    /** A user follows me: my fans page (the me tab's fans row) lists them from the server, and a row opens their profile. */
    @Test
    public void myFansPageListsANewFan() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User fan = user(program, "86-13900003001", "Fiona");
            // program.get calls the server's API with this query string directly, here logging in
            // as the fan to get a token.
            String login = program.get("action=login&account=86-13900003001&passwd=x");
            String token = new org.json.JSONObject(login).getJSONObject("response_data").getString("token");
            // The fan follows me through the API with that token, before the app starts, so the
            // fans page's first fetch includes them.
            program.get("action=user.subcribe&touid=" + program.server.user(MOBILE).uid + "&token=" + token + "&_login_uid=" + fan.uid);
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            me(main).viewBinding.itemB.performClick();
            app.ui.RecordListActivity fans = program.follow(main, app.ui.RecordListActivity.class);
            // The fans page fills after the server answers, so the test waits for a first row.
            program.until(() -> fans.recyclerView.getChildCount() > 0);
            assertEquals(java.util.List.of("Fiona"), rowTexts(fans.recyclerView));
            View row = fans.recyclerView.getChildAt(0);
            assertTrue(row.getHeight() > 0 && row.getBottom() <= fans.recyclerView.getHeight());  // the row is shown whole
            row.performClick();
            UserProfileActivity profile = program.follow(fans, UserProfileActivity.class);
            assertEquals("Fiona", Program.<TextView>view(profile, R.id.title).getText().toString());
        }
    }

    /** 25 users follow me, one of whom I follow back: my fans page lists them page by page, and a long press on that fan unfollows them at the server. */
    @Test
    public void myFansPageLoadsItsSecondPageAndUnfollowsAFan() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int myUid = program.server.user(MOBILE).uid;
            for (int i = 0; i < 25; i++) {
                // Each of 25 new users follows me; mobiles end 1000 to 1024.
                program.server.follows(program.server.addUser("86-1390051" + (1000 + i), "x").uid).add(myUid);
            }
            ApiServer.User friend = program.server.user("86-13900511000");
            // Only the first fan is followed back, which makes them the friend unfollowed below.
            program.server.follows(myUid).add(friend.uid);
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            me(main).viewBinding.itemB.performClick();
            app.ui.RecordListActivity fans = program.follow(main, app.ui.RecordListActivity.class);
            // The first page holds 20 fans; scrolling to row 19 loads the other 5.
            program.until(() -> fans.users.size() == 20);
            fans.recyclerView.scrollToPosition(19);
            program.idle();
            assertEquals(25, fans.users.size());
            fans.recyclerView.scrollToPosition(0);
            program.idle();
            assertEquals(friend.nick, rowTexts(fans.recyclerView).get(0));
            // A long press, not a click, asks to unfollow.
            fans.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            program.idle();  // its question laid out
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Unfollow this user?", ((TextView) confirm.findViewById(R.id.ui_dialog_message)).getText().toString());
            Program.tap(confirm.findViewById(R.id.ui_dialog_positive), "Unfollow");
            // The unfollow reaches the server after the tap, so the test waits for my follow set
            // to lose the friend.
            program.until(() -> !program.server.follows(myUid).contains(friend.uid));
            assertFalse(program.server.follows(myUid).contains(friend.uid));
            program.idle();
            // The list's first item loses its focus flag after a further idle, once the app has
            // taken in the unfollow.
            assertFalse(fans.visibleItems.get(0).focus);
        }
    }

    /** The top name of a page of the rank screen after swiping to it. */
    static String top(Program program, app.feed.RankActivity rank, int page) {
        // Swiping by setCurrentItem and idling lets the page's fragment create its view before the
        // top name is read.
        rank.viewBinding.viewPager.setCurrentItem(page);
        program.idle();
        return ((TextView) rank.pages.get(page).requireView().findViewById(R.id.btvTop1Name)).getText().toString();
    }

    @Test
    public void theRankBannerOpensTheRankScreenAndEachPageShowsItsRanking() throws Exception {
        try (Program program = new Program()) {
            // Each ranking gets one entry worth 60: Rich spent 60 coins, Gold Room took 60, and
            // Star received 2 of gift 1, priced 30.
            ApiServer.User rich = user(program, "86-13900004001", "Rich"), star = user(program, "86-13900004002", "Star");
            program.server.addRoom(java.util.Map.of("rid", 4001, "title", "Gold Room"));
            program.server.addGift(java.util.Map.of("id", 1, "name", "Rose", "price", 30));
            program.server.giftCoinsSpent.put(rich.uid, 60L);
            program.server.giftCoinsOfRooms.put(4001, 60L);
            program.server.receivedGifts.put(star.uid, java.util.Map.of(1, 2));
            MainActivity main = ProfileJobTest.signedIn(program);
            ProfileJobTest.showTab(program, main, 0);
            unnamed.PartyTabFragment party = (unnamed.PartyTabFragment) main.fragments.get(0);
            PartyTabJobTest.showPage(program, main, 1);
            // The party tab's second child holds the rank banner; a click on its current item
            // opens the rank screen.
            com.youth.banner.Banner banner = ((unnamed.RankingFragment) party.children.get(1)).rankingView;
            ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
            app.feed.RankActivity rank = program.follow(main, app.feed.RankActivity.class);
            assertEquals(0, rank.viewBinding.viewPager.getCurrentItem());  // the banner's first item: rooms
            assertEquals(3, rank.viewBinding.tabView.mRecyclerView.getChildCount());  // the tab strip lays out each tab, not only the first
            // Pages are visited as 1, 0, 2, so each is read after a swipe from another page.
            assertEquals("Rich", top(program, rank, 1));
            assertEquals("Gold Room", top(program, rank, 0));
            assertEquals("Star", top(program, rank, 2));
            // The empty list's title exists on the star page but must not be shown, since the page
            // has a ranking.
            TextView empty = rank.pages.get(2).requireView().findViewById(R.id.titleView);
            assertEquals("Nothing here yet", empty.getText().toString());  // the empty list's text, not shown over a ranking
            assertFalse(empty.isShown());
            assertFalse(ChatJobTest.shown(rank.pages.get(2).requireView()), ChatJobTest.shown(rank.pages.get(2).requireView()).contains("Nothing here yet"));  // nor the list's empty row under the first three
            org.robolectric.RuntimeEnvironment.setQualifiers("+land");  // the phone turned: the system makes the screen and its pages again
            // controllers maps a started activity to its Robolectric ActivityController; recreate
            // rebuilds the activity and get returns the new instance, whose pages are read from
            // here on.
            app.feed.RankActivity turned = (app.feed.RankActivity) program.controllers.get(rank).recreate().get();
            program.idle();
            assertEquals(3, turned.viewBinding.tabView.items.size());  // its three tabs, once
            // After the rebuild each page again shows its own top name.
            assertEquals("Gold Room", top(program, turned, 0));
            assertEquals("Rich", top(program, turned, 1));
            assertEquals("Star", top(program, turned, 2));
        }
    }

    /** My avatar (uploaded at the profile set-up of registration, RegisterJobTest) shown full size from my profile. */
    @Test
    public void myProfileShowsMyAvatarFullSize() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            // The bytes stored as my avatar on the server, compared below with what the viewer's
            // address serves.
            byte[] uploaded = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            program.server.user(MOBILE).avatar = uploaded;
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            me(main).viewBinding.avatarIcon.performClick();
            UserProfileActivity profile = program.follow(main, UserProfileActivity.class);
            Program.view(profile, R.id.z6).performClick();
            app.ui.PhotoViewActivity photo = program.follow(profile, app.ui.PhotoViewActivity.class);
            // The viewer gets its photo as the first entry of the photo_list extra; its filePath
            // is the address shown.
            String shown = ((java.util.List<unnamed.MediaFileEntity>) photo.getIntent().getSerializableExtra("photo_list")).get(0).filePath;
            // The address is under the server's avatar path.
            assertTrue(shown, shown.startsWith(program.server.baseUrl() + "/avatar/"));
            // Reading that address returns the same bytes, so the viewer points at the avatar the
            // server holds.
            assertTrue(java.util.Arrays.equals(uploaded, new java.net.URL(shown).openStream().readAllBytes()));
        }
    }
}
