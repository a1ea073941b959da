/*
 * Drives the music screens end to end under Robolectric against the in-process server held by
 * Program. Each test builds a Program, seeds accounts and songs, reaches a screen through a push's
 * app link, taps through the screens, and asserts both what they show and what the server then
 * holds. The helper open fills the fields moonRiver and take, which give, the chorus test and
 * later sing calls read, so every test runs open first, through rank or directly. chorusPage
 * leaves the pages it opens in work and song, so the caller can step back through them.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.rank.GiftRankActivity;
import app.gift.rank.LyricsActivity;
import app.gift.rank.MusicDetailActivity;
import app.gift.rank.SongActivity;
import app.gift.rank.UserProfileActivity;
import app.ktv.KtvSearchActivity;
import app.ui.BottleMusicRankActivity;
import app.ui.MainActivity;
import app.ui.MusicSearchActivity;
import com.ysl.talk.R;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.ListFragmentBase;
import unnamed.SongGiftRankFragment;

/**
 * Jobs of music: the song rank (opened by a push's app link, as the program's links open it), a song's detail with
 * its sung versions (each opens its song-work page) and its lyrics page, and the music search from a hot word, kept
 * in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {
    /**
     * Id that addSong returned for the second song; zero until open runs, and every later sing
     * call attaches its version to this song.
     */
    int moonRiver;
    /**
     * The map sing returned for the singer's version; its "uid" and "usid" entries address the
     * gifts sent in give and the chorus links, so they are read only after open.
     */
    Map<String, Object> take;

    /** The program started with a saved login; two songs, one sung by another user; a push's app link opens a screen. */
    <T extends Activity> T open(Program program, String link, Class<T> screen) throws Exception {
        // The signed-in account; tests look it up again by this mobile to credit its coins or find
        // its giver row.
        program.savedAccount("86-13800000041", "e14fcd72fc01736928c70c08a0328de5");
        // A second account owns the first sung version, so that version is not the signed-in
        // user's own.
        ApiServer.User singer = program.server.addUser("86-13800000042", "e14fcd72fc01736928c70c08a0328de5");
        // Each lyric is stored in two parts; for Moon River the detail shows them joined as "Moon
        // river, wider than a mile".
        program.server.music.addSong(Map.of("name", "Yesterday", "artist", "Paul", "label", "pop", "description", "An old song",
                "lyric_first", "Yesterday, ", "lyric_second", "all my troubles"));
        moonRiver = program.server.music.addSong(Map.of("name", "Moon River", "artist", "Andy", "label", "jazz",
                "description", "A classic", "lyric_first", "Moon river, ", "lyric_second", "wider than a mile"));
        // The third argument is the version's description, which the lyrics page lists as "my
        // take".
        take = program.server.music.sing(singer.uid, moonRiver, "my take");
        MainActivity main = program.start(MainActivity.class);
        // Every started screen is paused and stopped before the push, so its link is opened while
        // no screen is in front.
        program.controllers.values().forEach(each -> each.pause().stop());
        // The push body carries the link under aphone.jumpUrl; sending the notification's
        // contentIntent acts as tapping it.
        PushJobTest.push(program, new JSONObject().put("seq", "s2").put("aphone", new JSONObject().put("jumpUrl", link)).toString())
                .contentIntent.send();
        // Idling lets the sent intent start its screen before follow looks for the screen started
        // from main.
        program.idle();
        return program.follow(main, screen);
    }

    BottleMusicRankActivity rank(Program program) throws Exception {
        // The rank's own app link.
        BottleMusicRankActivity rank = open(program, "app://searchPublisherLyric", BottleMusicRankActivity.class);
        RecyclerView list = Program.view(rank, R.id.agb);
        program.until(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.b30) != null);  // the rank's first song drawn: its page is asked after the hot words' answer (both late on a busy machine)
        return rank;
    }

    /** The rank's first song, its first sung version's page and that page's gift ranking. */
    GiftRankActivity giftRank(Program program, BottleMusicRankActivity rank) throws Exception {
        ((RecyclerView) Program.view(rank, R.id.agb)).getChildAt(0).performClick();
        // Clicking the first rank row starts the detail of Moon River.
        MusicDetailActivity detail = program.follow(rank, MusicDetailActivity.class);
        program.idle();
        // The detail's first fragment lists the sung versions; its first card is the newest.
        MomentJobTest.card(((ListFragmentBase) detail.getSupportFragmentManager().getFragments().get(0)).recyclerView, 0).performClick();
        UserProfileActivity work = program.follow(detail, UserProfileActivity.class);
        program.idle();
        // The work page's Gift ranking tab, found by its text, opens the gift rank of that
        // version.
        Program.tap(Program.view(work, R.id.st), "Gift ranking");
        return program.follow(work, GiftRankActivity.class);
    }

    /**
     * Moon River gets a second version after the rank is drawn but before its detail opens, so the
     * detail and the lyrics page both list two versions, newest first.
     */
    @Test
    public void aSongOfTheRankShowsItsDetailSungVersionsAndLyrics() throws Exception {
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            program.server.music.sing(program.server.addUser("86-13800000046", "x").uid, moonRiver, "his take");  // a second sung version
            RecyclerView list = Program.view(rank, R.id.agb);
            // Two songs in the rank, Moon River first although it was added second.
            assertEquals(2, rank.rankAdapter.getDataCount());
            TextView first = list.getChildAt(0).findViewById(R.id.b30);
            assertEquals("Moon River", first.getText().toString());
            list.getChildAt(0).performClick();
            MusicDetailActivity detail = program.follow(rank, MusicDetailActivity.class);
            program.idle();
            // The two lyric parts, joined.
            assertEquals("Moon river, wider than a mile", Program.<TextView>view(detail, R.id.ayi).getText().toString());
            assertEquals("《Moon River》 — Andy", Program.<TextView>view(detail, R.id.b2s).getText().toString());
            ListFragmentBase versions = (ListFragmentBase) detail.getSupportFragmentManager().getFragments().get(0);
            // The version added after the rank loaded is counted, since the detail loads its list
            // only when opened.
            assertEquals(2, versions.adapter.getDataCount());
            MomentJobTest.card(versions.recyclerView, 0).performClick();  // the newest
            UserProfileActivity work = program.follow(detail, UserProfileActivity.class);
            program.idle();
            // The newest card belongs to the 86-13800000046 account, whose nick heads its work
            // page.
            assertEquals(program.server.user("86-13800000046").nick, work.headerView.titleLabel.getTextView().getText().toString());
            program.back(work, detail);

            // Back on the detail, this view opens the lyrics page.
            Program.view(detail, R.id.acr).performClick();
            LyricsActivity lyrics = program.follow(detail, LyricsActivity.class);
            program.idle();
            unnamed.RecyclerAdapter<?, ?> sung = ((ListFragmentBase) lyrics.getSupportFragmentManager().findFragmentById(R.id.n4)).adapter;
            // The lyrics page lists the versions by description, newest first.
            assertEquals(List.of("his take", "my take"), sung.getItems().stream().map(each -> ((unnamed.SongRoomInfo) each).getDesc()).toList());
            assertEquals("Help", detail.toolbar6.getMenu().findItem(R.id.ahf).getTitle().toString());  // it opens the singing explanation page
            // Running the menu item as if tapped must start a web view page.
            detail.toolbar6.getMenu().performIdentifierAction(R.id.ahf, 0);
            program.follow(detail, app.ui.WebViewActivity.class);
        }
    }

    /** Job: the song-work page's gift count opens the song's gift rank, which lists its givers, most coins first. */
    @Test
    public void theSongsGiftRankListsItsGivers() throws Exception {
        // 043 gives one Rose and 044 three, at price 100: 044 ranks first with 300 coins, 043
        // second with 100, and the header totals 4 gifts and 400 coins.
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            give(program, "86-13800000043", 1);
            give(program, "86-13800000044", 3);
            GiftRankActivity gifts = giftRank(program, rank);
            SongGiftRankFragment givers = (SongGiftRankFragment) gifts.getSupportFragmentManager().findFragmentByTag("rank");
            program.until(() -> givers.adapter.getItemCount() > 0);
            assertEquals(3, givers.adapter.getItemCount());  // the two givers, then the row to give
            // 3 Roses × 100 = 300 puts 044 at row 0.
            assertEquals(program.server.user("86-13800000044").nick, givers.adapter.getItem(0).nickname);
            assertEquals(300, givers.adapter.getItem(0).score);
            assertEquals(program.server.user("86-13800000043").nick, givers.adapter.getItem(1).nickname);
            assertEquals("Gifts: 4, coins: 400", Program.<TextView>view(gifts, R.id.ao2).getText().toString());  // the header's totals
            program.server.coins.put(program.server.user("86-13800000041").uid, 300L);  // a Rose of mine from the page's own Send gift
            // Row 2 is the row to give, after the two givers.
            Program.tap(((RecyclerView) givers.requireView().findViewById(R.id.gift_song_rank_list)).getChildAt(2).findViewById(R.id.tvAction), "Send gift");
            // The gift panel opens as the app's latest popup window; its Rose tile is waited for
            // until shown.
            android.view.View panel = org.robolectric.Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
            program.until(() -> GiftJobTest.find(panel, "Rose") != null);
            ((android.view.View) GiftJobTest.find(panel, "Rose").getParent()).performClick();
            // One Rose costs 100 of the 300 coins credited above.
            Program.tap(panel.findViewById(R.id.f7), "Send");
            // A fourth row appears for the new giver.
            program.until(() -> givers.adapter.getItemCount() > 3);
            // 4 + 1 gifts and 400 + 100 coins.
            assertEquals("Gifts: 5, coins: 500", Program.<TextView>view(gifts, R.id.ao2).getText().toString());
            assertTrue(givers.adapter.getItems().stream().anyMatch(each -> each != null && each.nickname.equals(program.server.user("86-13800000041").nick)));
        }
    }

    /** The song's gift rank, turned with the phone, shows its givers' list once (not the restored list under a new one). */
    @Test
    public void theGiftRankTurnedWithThePhoneShowsOneList() throws Exception {
        // Recreation restores the saved fragments, so the container R.id.ail must end with one
        // fragment, not the restored one plus a new one.
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            GiftRankActivity gifts = giftRank(program, rank);
            // recreate() on the stored controller acts as turning the phone; get() is the new
            // instance.
            GiftRankActivity turned = (GiftRankActivity) program.controllers.get(gifts).recreate().get();
            program.idle();
            assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(each -> each.getId() == R.id.ail).count());
        }
    }

    /** Job: a giver's row of the song's gift rank, tapped, lists their gifts to the version under it; a second tap closes them. */
    @Test
    public void aGiversRowListsTheirGiftsAndClosesThem() throws Exception {
        // 043 gives two Roses (id 11) through give, then five Kisses (id 12) with the same
        // request; their row then lists both gifts, Kisses first.
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            program.server.addGift(Map.of("id", 12, "name", "Kiss", "price", 10, "type", "0"));
            give(program, "86-13800000043", 2);
            // The same send as in give, from 043, who is already logged in and credited, with gid
            // 12 and num 5.
            program.post("/index.php", "action=gift.sendPrivateGift&token=" + program.server.user("86-13800000043").token + "&_login_uid="
                    + program.server.user("86-13800000043").uid + "&touid=" + take.get("uid") + "&gid=12&num=5&usid=" + take.get("usid") + "&remark=");
            GiftRankActivity page = giftRank(program, rank);
            RecyclerView rows = ((SongGiftRankFragment) page.getSupportFragmentManager().findFragmentByTag("rank")).requireView().findViewById(R.id.gift_song_rank_list);
            program.until(() -> rows.getChildCount() > 0);
            rows.getChildAt(0).performClick();  // the giver's row, not their avatar or count
            program.idle();
            RecyclerView gifts = rows.getChildAt(0).findViewById(R.id.a_t);
            // The message shows visibility and count if the nested list is hidden or holds
            // anything but the two gifts.
            assertTrue(gifts.isShown() + " " + gifts.getChildCount(), gifts.isShown() && gifts.getChildCount() == 2);
            ProfilePagesJobTest.assertWhole(gifts);
            // Each entry reads gid x num: 12x5 before 11x2.
            assertEquals(List.of("12x5", "11x2"), ((unnamed.GiftItemBinder) gifts.getAdapter()).getItems().stream()
                    .map(each -> ((unnamed.UserScore) each).gid + "x" + ((unnamed.UserScore) each).num).toList());
            // A second click on the same row hides the nested list.
            rows.getChildAt(0).performClick();
            program.idle();
            assertFalse(rows.getChildAt(0).findViewById(R.id.a_t).isShown());
        }
    }

    /** A user who sends num roses on the sung version, from their own device. */
    void give(Program program, String mobile, int num) throws Exception {
        // Order: account, login, 1000 coins, then the send; 1000 coins pay for up to ten Roses at
        // the price of 100 that the tests set.
        ApiServer.User giver = program.server.addUser(mobile, "e14fcd72fc01736928c70c08a0328de5");
        // A login request at the server under the giver's mobile, made before the send.
        program.get("action=login&account=" + mobile + "&passwd=e14fcd72fc01736928c70c08a0328de5");
        program.server.coins.put(giver.uid, 1000L);
        // touid and usid come from take, so each gift goes to the singer's version of Moon River.
        program.post("/index.php", "action=gift.sendPrivateGift&token=" + giver.token + "&_login_uid=" + giver.uid + "&touid=" + take.get("uid")
                + "&gid=11&num=" + num + "&usid=" + take.get("usid") + "&remark=");
    }

    /** Job: a sung version's Chorus row opens its chorus page, the versions sung with it, newest first; one with none says so. */
    @Test
    public void aSungVersionsChorusPageListsTheVersionsSungWithIt() throws Exception {
        // Two versions sung with take make its chorus count 2; in the detail's list, newest first,
        // take sits at position 2 and "me too" at 0, with none sung with it.
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            // from_usid set to take's usid links each new version to take as its chorus.
            program.server.music.sing(program.server.addUser("86-13800000047", "x").uid, moonRiver, "with you").put("from_usid", take.get("usid"));
            program.server.music.sing(program.server.addUser("86-13800000048", "x").uid, moonRiver, "me too").put("from_usid", take.get("usid"));
            ((RecyclerView) Program.view(rank, R.id.agb)).getChildAt(0).performClick();
            MusicDetailActivity detail = program.follow(rank, MusicDetailActivity.class);
            program.idle();
            RecyclerView chorus = chorusPage(program, detail, 2, "Chorus 2");  // the take, the oldest version, its count on its row and page
            // song is the chorus page that chorusPage left.
            assertEquals("Chorus 2|", ChatJobTest.shown(Program.view(song, R.id.a_p)));
            assertEquals(2, chorus.getChildCount());
            // The two chorus versions, newest first.
            assertTrue(ChatJobTest.shown(chorus), ChatJobTest.shown(chorus).matches(".*me too\\|.*with you\\|.*"));
            // Back to work, then to detail, through the fields chorusPage set, before opening the
            // next version.
            program.back(song, work);
            program.back(work, detail);
            chorus = chorusPage(program, detail, 0, "Chorus 0");  // "me too", which none sang with
            // An empty chorus list shows only the no-data message.
            assertEquals("No data. If you are offline, check your network and try again|", ChatJobTest.shown(chorus));
        }
    }

    /**
     * Set by each chorusPage call and read by the chorus test to step back.
     */
    UserProfileActivity work;
    SongActivity song;

    /** The chorus page's list, from the detail's sung version at the position: its work page's Chorus row, read as its words. */
    RecyclerView chorusPage(Program program, MusicDetailActivity detail, int version, String row) throws Exception {
        RecyclerView versions = ((ListFragmentBase) detail.getSupportFragmentManager().getFragments().get(0)).recyclerView;
        // Scrolled and idled first, so the card at that position is laid out before it is clicked.
        versions.scrollToPosition(version);
        program.idle();
        MomentJobTest.card(versions, version).performClick();
        work = program.follow(detail, UserProfileActivity.class);
        program.idle();
        // The Chorus row is found by its words, which carry the count, e.g. "Chorus 2".
        Program.tap(work.relationView, row);
        song = program.follow(work, SongActivity.class);
        program.idle();
        // The chorus list lives in the fragment tagged "song".
        return ((ListFragmentBase) song.getSupportFragmentManager().findFragmentByTag("song")).recyclerView;
    }

    /**
     * The first hot word is the artist Andy; tapping it searches the songs, and the search page,
     * opened again from the rank, keeps Andy in its history.
     */
    @Test
    public void aHotWordSearchesTheSongsAndIsKeptInTheHistory() throws Exception {
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            TextView andy = (TextView) rank.hotSearchLayout.getChildAt(0);
            assertEquals("Andy", andy.getText().toString());
            andy.performClick();
            MusicSearchActivity search = program.follow(rank, MusicSearchActivity.class);
            program.idle();
            // Only Moon River is by Andy.
            assertEquals(1, search.resultAdapter.getDataCount());
            assertEquals("Moon River", search.resultAdapter.getItem(0).getName());
            // The results are closed before the search is opened again from the rank's Search
            // view.
            search.finish();

            Program.tap(Program.view(rank, R.id.ad9), "Search");
            search = program.follow(rank, MusicSearchActivity.class);
            // Andy heads the history.
            assertEquals("Andy", ((TextView) search.historyContainer.getChildAt(0)).getText().toString());
        }
    }

    /**
     * The gotoPage link carries URL-encoded JSON naming the screen class to open.
     */
    @Test
    public void theKtvSearchFindsSingersAndTheirSongs() throws Exception {
        try (Program program = new Program()) {
            KtvSearchActivity ktv = open(program, "app://gotoPage?data=" + URLEncoder.encode("{\"page\":\"app.ktv.KtvSearchActivity\"}", "UTF-8"),
                    KtvSearchActivity.class);
            ktv.searchEdit.setText("andy");
            // Runs the keyboard's search action on the typed text.
            ktv.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            program.idle();
            // "andy" finds the singer Andy first, then the song Moon River.
            assertEquals(2, ktv.resultAdapter.getDataCount());
            assertEquals("Andy", ktv.resultAdapter.getItem(0).getName());
            assertEquals("Moon River", ktv.resultAdapter.getItem(1).getName());
        }
    }
}
