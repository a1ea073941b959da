/*
 * Robolectric tests drive the app through its screens against the server held by a Program, one
 * Program per test. Each test seeds that server (rooms, banners, users, collected and VIP rooms,
 * the latest version), opens MainActivity, taps views, and follows the activities the taps start.
 * It then checks what those activities show or what the server recorded. The static helpers find
 * the party tab's pages by index in PartyTabFragment.children: child 0 is my rooms and child 1 is
 * the recommended page. ProfileAreaJobTest reuses showPage, and this class reuses texts from
 * ProfileAreaJobTest.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.country2.CountryListActivity;
import app.moment2.MyRoomFragment;
import app.ui.MainActivity;
import app.ui.RoomListActivity;
import app.ui.TopicSelectActivity;
import app.ui.VipPurchaseActivity;
import app.visitor.UserProfileActivity;
import carousel.BannerView;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import search.SearchActivity;
import ui.RoomActivity;
import unnamed.PartyTabFragment;
import unnamed.TipDialog;

/** Jobs of the main screen and the party tab: a country's grid into a room, banners, links to a page, the version check, search. */
@RunWith(RobolectricTestRunner.class)
public class PartyTabJobTest {

    /** A room of a country's grid enters the room. */
    @Test
    public void aRoomOfACountryGridIsEntered() throws Exception {
        // Each test opens its own Program in try-with-resources, which closes it when the test
        // ends, even after a failed assertion.
        try (Program program = new Program()) {
            // The room is given a country so that it falls in that country's grid; the first grid
            // item clicked below is then expected to open that country's list.
            program.server.addRoom(Map.of("rid", 2103, "title", "Lagos Talk", "country", "NG"));
            // The room is seeded before the main screen opens, so the recommended page's first
            // load can include it.
            MainActivity main = RoomJobTest.recommended(program);
            ((RecyclerView) recommendedPage(main).findViewById(R.id.ael)).getChildAt(0).performClick();
            // follow returns the activity the click started from main; the variable's name matches
            // the only country seeded.
            CountryListActivity nigeria = program.follow(main, CountryListActivity.class);
            // Letting the country list load its rooms before the click means row 0 exists when it
            // is clicked.
            program.idle();
            // Row 0 is the one room of that country seeded above.
            nigeria.binding.recyclerView.getChildAt(0).performClick();
            program.idle();
            RoomActivity room = program.follow(nigeria, RoomActivity.class);
            // The room's title shows only once the room has loaded, so the test waits for it
            // before asserting it.
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "Lagos Talk"));
            assertTrue(RoomJobTest.shows(room.getWindow().getDecorView(), "Lagos Talk"));
        }
    }

    /** A banner of the recommended page opens its jumpUrl (here the VIP page) and counts the tap at the server. */
    @Test
    public void aBannerOpensItsPage() throws Exception {
        try (Program program = new Program()) {
            // The banner carries only an app link as jumpUrl, and id 31 is the key under which the
            // server counts its taps.
            program.server.party.banners.add(Map.of("id", "31", "imageUrl", "", "jumpUrl", "talk://buyPrivilege/vip"));
            MainActivity main = RoomJobTest.recommended(program);
            BannerView banners = recommendedPage(main).findViewById(R.id.ed);
            // The banner adds its items after the server's answer, so the test waits for a first
            // child before clicking it.
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            // Only the start of the VIP page is checked; the returned activity is not used
            // further.
            program.follow(main, VipPurchaseActivity.class);
            // The tap reaches the server after the click returns, so the test waits for the key
            // before expecting a count of exactly 1.
            program.until(() -> program.server.party.bannerClicks.containsKey("31"));
            assertEquals(Integer.valueOf(1), program.server.party.bannerClicks.get("31"));
        }
    }

    /** A banner's web page of a host outside the server's whitelist is shown without the app's page interface. */
    @Test
    public void aBannersPageOfAnotherHostGetsNoPageInterface() throws Exception {
        try (Program program = new Program()) {
            // Unlike the banner above, this one has a webUrl instead of a jumpUrl, so it opens in
            // the app's web page.
            program.server.party.banners.add(Map.of("id", "32", "imageUrl", "", "webUrl", "https://example.org/news"));
            MainActivity main = RoomJobTest.recommended(program);
            BannerView banners = recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            app.ui.WebViewActivity page = program.follow(main, app.ui.WebViewActivity.class);
            // Robolectric's shadow WebView keeps each object added through addJavascriptInterface
            // by its name, so null means the page got none under JSInterface.
            assertEquals(null, org.robolectric.Shadows.shadowOf(page.webFragment.webContainer.webView).getJavascriptInterface("JSInterface"));
        }
    }

    /** The party tab's search lists the rooms and users whose names hold the word: a user opens their profile, a room is entered. */
    @Test
    public void searchFindsRoomsAndUsersByName() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2105, "title", "Nora's Lounge"));
            // Evening Talk is seeded so that the word matches one room only and this room must
            // stay out of the results.
            program.server.addRoom(Map.of("rid", 2106, "title", "Evening Talk"));
            // addUser returns the server's user record; setting its nick gives the search a user
            // whose name holds the word.
            program.server.addUser("86-13800000035", "x").nick = "Nora";
            MainActivity main = RoomJobTest.recommended(program);
            Program.tap(main.fragments.get(0).getView().findViewById(R.id.yp), "Search");
            SearchActivity search = program.follow(main, SearchActivity.class);
            // The word is typed in lower case against names with a capital N, so the search is
            // checked to ignore letter case.
            search.edtSearch.setText("nora");
            Program.tap(search.viewBinding.tvSearch, "Search");
            // The two sections can fill at different times, so the wait covers both before any
            // count is read.
            program.until(() -> search.viewBinding.roomSection.getChildCount() > 0 && search.viewBinding.userSection.getChildCount() > 0);
            // Counting adapter items rather than laid-out children checks the results themselves:
            // exactly one room and one user.
            assertEquals(1, search.viewBinding.roomSection.getAdapter().getItemCount());
            assertEquals(1, search.viewBinding.userSection.getAdapter().getItemCount());
            search.viewBinding.userSection.getChildAt(0).performClick();
            UserProfileActivity nora = program.follow(search, UserProfileActivity.class);
            program.idle();
            assertEquals("Nora", Program.<android.widget.TextView>view(nora, R.id.title).getText().toString());
            // The search screen is returned to, and its room row below is clicked from the same
            // results.
            program.back(nora, search);
            search.viewBinding.roomSection.getChildAt(0).performClick();
            program.idle();
            // The room is started by the search screen, so follow is asked from search, not from
            // main.
            RoomActivity room = program.follow(search, RoomActivity.class);
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "Nora's Lounge"));
            assertTrue(RoomJobTest.shows(room.getWindow().getDecorView(), "Nora's Lounge"));
        }
    }

    /**
     * My rooms (the party tab's first page): the rooms I collected and whose VIP I joined, "more" opens the room list;
     * with no room of mine, the create button opens the topics, and the room made on the suggested topic is entered.
     */
    @Test
    public void myRoomsAndANewRoomOfMine() throws Exception {
        try (Program program = new Program()) {
            // Two rooms, one for each list: 2107 is collected and 2108 is a VIP room of the user
            // saved below.
            program.server.addRoom(Map.of("rid", 2107, "title", "Collected Talk"));
            program.server.addRoom(Map.of("rid", 2108, "title", "VIP Talk"));
            program.savedAccount("86-13800000036", "e10adc3949ba59abbe56e057f20f883e");
            // The user's uid keys the collects and vips maps that the server reads for this
            // account.
            int uid = program.server.user("86-13800000036").uid;
            // Set.of is immutable, so each set is copied into a HashSet the server can change
            // later.
            program.server.party.collects.put(uid, new java.util.HashSet<>(java.util.Set.of(2107)));
            program.server.party.vips.put(uid, new java.util.HashSet<>(java.util.Set.of(2108)));
            MainActivity main = program.start(MainActivity.class);
            MyRoomFragment mine = myRooms(program, main);
            // The two lists load apart; the wait is for exactly one row in each.
            program.until(() -> mine.collectRoomList.getChildCount() == 1 && mine.vipRoomList.getChildCount() == 1);
            // texts joins a row's non-empty texts with |, so a title followed by | is the row's
            // first text; contains then finds the room id anywhere in the row.
            String collected = ProfileAreaJobTest.texts(mine.collectRoomList.getChildAt(0)), vip = ProfileAreaJobTest.texts(mine.vipRoomList.getChildAt(0));
            assertTrue(collected, collected.startsWith("Collected Talk|") && collected.contains("2107"));
            assertTrue(vip, vip.startsWith("VIP Talk|") && vip.contains("2108"));
            Program.tap(mine.recentMoreText, "More");
            // The room list opened by More is only checked to start, then left with back to main
            // before the create steps.
            program.back(program.follow(main, RoomListActivity.class), main);

            // This user owns no room, so the create button is shown; the owner's case is the test
            // myOwnRoomShowsItsCardInsteadOfTheCreateButton.
            Program.tap(mine.createRoomView, "Create room");
            TopicSelectActivity create = program.follow(main, TopicSelectActivity.class);
            // The topic screen selects an item only after loading, so the random-topic tap waits
            // for it.
            program.until(() -> create.selectedItem != null);
            Program.tap(create.randomTopicButton, "Random topic");
            // The random topic is checked only by the search box being filled.
            program.until(() -> create.searchInput.length() > 0);
            Program.tap(create.confirmButton, "Create");  // the room made on the topic
            program.idle();
            // The room is started from the topic screen, so follow is asked from create.
            RoomActivity room = program.follow(create, RoomActivity.class);
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "Tell us about your day"));
            assertTrue(RoomJobTest.shows(room.getWindow().getDecorView(), "Tell us about your day"));
        }
    }

    /** My collected rooms: a row's menu copies its room's id and closes, another row's tap enters its room. */
    @Test
    public void aCollectedRoomsMenuCopiesItsIdAndAnotherIsEnteredByItsRow() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2111, "title", "Morning Talk"));
            program.server.addRoom(Map.of("rid", 2112, "title", "Night Talk"));
            program.savedAccount("86-13800000038", "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user("86-13800000038").uid;
            // Both rooms are collected; the clipboard check below shows row 0 is 2111, which
            // leaves 2112 at row 1.
            program.server.party.collects.put(uid, new java.util.HashSet<>(java.util.Set.of(2111, 2112)));
            MainActivity main = program.start(MainActivity.class);
            MyRoomFragment mine = myRooms(program, main);
            program.until(() -> mine.collectRoomList.getChildCount() == 2);
            // A long press on this view of the row opens the menu kept in menuDialog; a plain
            // click on the same view enters the room, as row 1 below shows.
            mine.collectRoomList.getChildAt(0).findViewById(R.id.ac3).performLongClick();
            android.widget.ListView menu = mine.menuDialog.findViewById(R.id.a0o);
            // The menu's rows are laid out only after idle, so texts reads them after it.
            program.idle();
            assertEquals("Copy|Close", ProfileAreaJobTest.texts(menu));
            // Position 0 is Copy, by the order just asserted.
            menu.performItemClick(menu.getChildAt(0), 0, 0);
            // The name string is the value of Context.CLIPBOARD_SERVICE.
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) program.app.getSystemService("clipboard");
            assertEquals("2111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // The fragment's menuDialog field is null after the copy, which shows the copy also
            // closed the menu.
            assertTrue(mine.menuDialog == null);
            mine.collectRoomList.getChildAt(1).findViewById(R.id.ac3).performClick();
            program.idle();
            RoomActivity room = program.follow(main, RoomActivity.class);
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "Night Talk"));
            assertTrue(RoomJobTest.shows(room.getWindow().getDecorView(), "Night Talk"));
        }
    }

    /** The room I am in (back from it, still joined) is listed in my rooms' recent rooms (their More) by its name, its row whole in the list on a phone's screen. */
    @Test
    public void aRoomIWasInIsNamedInMyRecentRooms() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 8602, "title", "Evening Talk"));
            MainActivity main = RoomJobTest.recommended(program);
            // RoomJobTest.tap enters the room whose title it finds on the recommended page.
            RoomActivity room = RoomJobTest.tap(program, main, "Evening Talk");
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "Evening Talk"));
            program.back(room, main);
            Program.tap(myRooms(program, main).recentMoreText, "More");
            RoomListActivity recent = program.follow(main, RoomListActivity.class);
            program.idle();
            // The row's texts are the assertion's message, so a failure shows what the row did
            // read.
            assertTrue(ProfileAreaJobTest.texts(recent.roomList.getChildAt(0)), RoomJobTest.shows(recent.roomList.getChildAt(0), "Evening Talk"));
            ProfilePagesJobTest.assertWhole(recent.roomList.getChildAt(0));
            program.back(recent, main);
            main.floatWindow.findViewById(R.id.w2).performClick();  // the room left
            program.idle();
        }
    }

    /** A user who owns a room is offered no new one: my rooms show its card, which enters it. */
    @Test
    public void myOwnRoomShowsItsCardInsteadOfTheCreateButton() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000037", "e10adc3949ba59abbe56e057f20f883e");
            // The owner field holds the saved user's uid as a string, so the server gives this
            // room as theirs.
            program.server.addRoom(Map.of("rid", 2109, "title", "My Own Talk", "owner", String.valueOf(program.server.user("86-13800000037").uid)));
            MainActivity main = program.start(MainActivity.class);
            // Unlike myRooms, no strip tap is made; the fragment is read straight from the party
            // tab's first child.
            MyRoomFragment mine = (MyRoomFragment) ((PartyTabFragment) main.fragments.get(0)).children.get(0);
            // contentEquals compares against any CharSequence the view holds; the wait covers the
            // room's load.
            program.until(() -> "My Own Talk".contentEquals(mine.roomNameText.getText()));
            assertEquals(android.view.View.GONE, mine.createRoomView.getVisibility());
            mine.myRoomLayout.performClick();
            program.idle();
            RoomActivity room = program.follow(main, RoomActivity.class);
            program.until(() -> RoomJobTest.shows(room.getWindow().getDecorView(), "My Own Talk"));
            assertTrue(RoomJobTest.shows(room.getWindow().getDecorView(), "My Own Talk"));
        }
    }

    /** A word that names no room and no user lists nothing. */
    @Test
    public void searchForAnUnknownWordListsNothing() throws Exception {
        try (Program program = new Program()) {
            // A room exists, so an empty result comes from the word and not from an empty server.
            program.server.addRoom(Map.of("rid", 2110, "title", "Evening Talk"));
            MainActivity main = RoomJobTest.recommended(program);
            Program.tap(main.fragments.get(0).getView().findViewById(R.id.yp), "Search");
            SearchActivity search = program.follow(main, SearchActivity.class);
            search.edtSearch.setText("zebra");
            Program.tap(search.viewBinding.tvSearch, "Search");
            program.idle();
            // The sum is zero only when both lists are empty.
            assertEquals(0, search.viewBinding.roomSection.getAdapter().getItemCount() + search.viewBinding.userSection.getAdapter().getItemCount());
            assertEquals(android.view.View.GONE, search.viewBinding.roomSection.getVisibility());
        }
    }

    /** A link to a page of the main screen (a banner's, as a push's) shows that page on the main screen that runs. */
    @Test
    public void aLinkToTheMeTabShowsItOnTheRunningMainScreen() throws Exception {
        try (Program program = new Program()) {
            // page_index=me names the tab the link is to show.
            program.server.party.banners.add(Map.of("id", "32", "imageUrl", "", "jumpUrl", "talk://mainPage?page_index=me"));
            MainActivity main = RoomJobTest.recommended(program);
            BannerView banners = recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            // The link's intent is launched by hand; assertSame checks it reached the running main
            // screen rather than a new instance.
            assertSame(main, program.launch(org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity()));
            // Index 3 is the me tab, the index ProfileAreaJobTest.me reads from main's fragments.
            assertEquals(3, main.pager.getCurrentItem());
        }
    }

    /** The main screen asks the server for the latest version: an older one gets the update dialog, the latest none. */
    @Test
    public void anOlderVersionIsOfferedTheUpdate() throws Exception {
        try (Program program = new Program()) {
            // The server reports 1.2.0 as the latest version; the test expects the app's own
            // version to be older.
            program.server.latestVersion = "1.2.0";
            program.savedAccount("86-13800000032", "e10adc3949ba59abbe56e057f20f883e");
            program.start(MainActivity.class);
            // The dialog appears only after the server answers, so the test waits for a TipDialog
            // to be the latest dialog.
            program.until(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
            TipDialog update = (TipDialog) ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            Program.tap(update.positiveButton, "Update now");
            // getNextStartedActivity returns the intent the button started; its data string must
            // be the store page of this app.
            assertEquals("https://play.google.com/store/apps/details?id=com.ysl.talk",
                    org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity().getDataString());
        }
    }

    /**
     * latestVersion is left as the server has it, which this test expects the app not to be
     * behind, so no update dialog may show.
     */
    @Test
    public void theLatestVersionIsOfferedNoUpdate() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000033", "e10adc3949ba59abbe56e057f20f883e");
            program.start(MainActivity.class);
            program.idle();
            // The check also holds when no dialog was shown at all, since null is no TipDialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof TipDialog);
        }
    }

    /** Taps the party tab's page in its tab strip, as a user does. */
    static void showPage(Program program, MainActivity main, int page) {
        ((app.widget4.ScalePagerView) main.fragments.get(0).requireView().findViewById(R.id.ak7)).getPageView(page).performClick();
        // Idling lets the tapped page and its fragment lay out before callers read its views.
        program.idle();
    }

    /** The party tab's my-rooms page, shown. */
    static MyRoomFragment myRooms(Program program, MainActivity main) {
        // Page 0 is tapped first so the fragment's view exists and is laid out when callers read
        // its lists.
        showPage(program, main, 0);
        return (MyRoomFragment) ((PartyTabFragment) main.fragments.get(0)).children.get(0);
    }

    /**
     * The party tab's second child is the page holding the country grid and the banners;
     * ProfileAreaJobTest casts the same child to RankingFragment. Only its view is returned, so
     * callers need it created, as RoomJobTest.recommended is used before it.
     */
    static android.view.View recommendedPage(MainActivity main) {
        return ((PartyTabFragment) main.fragments.get(0)).children.get(1).getView();
    }
}
