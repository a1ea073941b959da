package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MainActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.ChannelListFragment;
import unnamed.RankFragment;

/**
 * Version B's list pages that nothing in the program opens, each shown over the main screen after a saved login with
 * the arguments its newInstance gives: the room ranking (RankFragment on the program's TopListPresenter) and a song
 * category's sung versions (ChannelListFragment on PagedSongLoader) and a user's moments on their profile
 * (ProfileFeedFragment, with the uid its arguments carry), each page by page from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionFeedsJobTest {
    static final String MOBILE = "86-13900038501";

    /** A user's moments on their profile (ProfileFeedFragment with the uid its code reads), shown over the main screen. */
    static app.moment2.ProfileFeedFragment profileFeed(MainActivity main, int uid, Program program) {
        app.moment2.ProfileFeedFragment feed = new app.moment2.ProfileFeedFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putInt("key_uid", uid);
        feed.setArguments(arguments);
        return show(main, feed, program);
    }

    static <F extends Fragment> F show(MainActivity main, F page, Program program) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        program.idle();
        return page;
    }

    /** The list laid out on the phone's screen, scrolled to its end as a finger does when asked (its last row drawn asks for the next page). */
    static void draw(RecyclerView list, boolean toTheEnd, Program program) {
        program.idle();
        if (toTheEnd) {
            list.scrollBy(1000000, 1000000);  // along the list's own direction
            program.idle();
        }
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Shown whole on the screen: drawn with a size and none of it clipped by its parents. */
    static boolean whole(android.view.View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Job: the ranking's podium shows the three rooms with the most gift coins, the list the others, a page at a time added to the rows; its header my room's place, the podium and my place in sight on open. */
    @Test
    public void theRoomRankingShowsThePodiumAndTheRoomsPageByPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User me = program.server.user(MOBILE);
            for (int rid = 1; rid <= 25; rid++) {
                program.server.addRoom(Map.of("rid", rid, "title", "Room " + rid, "subtitle", "", "icon", "", "owner", rid == 7 ? me.uid : 0));
                program.server.giftCoinsOfRooms.put(rid, 1000L - rid);  // room 1 first
            }
            MainActivity main = program.start(MainActivity.class);
            RankFragment rank = show(main, RankFragment.newInstance(0), program);
            program.until(() -> rank.adapter.getDataCount() == 17);
            assertEquals("Room 1", rank.tvFirstName.getText().toString());
            assertEquals("Room 2", rank.tvSecondName.getText().toString());
            assertEquals("Room 3", rank.tvThirdName.getText().toString());
            assertEquals("999", rank.tvFirstHot.getText().toString());
            assertEquals(17, rank.adapter.getDataCount());  // the first page's 20 rooms, the podium's three out
            program.idle();  // laid out on the phone's screen, no size forced: the list's first row shown
            assertTrue(rank.recyclerView.getHeight() + " px high list", rank.recyclerView.getChildCount() > 0 && rank.recyclerView.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
            assertEquals("4", text(rank.recyclerView, 0, R.id.tvRank));
            assertEquals("Room 4", text(rank.recyclerView, 0, R.id.asm));
            assertEquals("Room 7", rank.tvNickname.getText().toString());  // my own room's row and place
            assertEquals("7", rank.tvCount.getText().toString());
            for (android.view.View place : new android.view.View[] {rank.svgaFirst, rank.tvFirstName, rank.svgaSecond, rank.tvSecondName, rank.svgaThird, rank.tvThirdName, rank.tvNickname, rank.tvCount}) {
                assertTrue(place.getResources().getResourceEntryName(place.getId()) + " in sight on open", whole(place));  // the podium's three places and my place above the list
            }
            for (int count : new int[] {22, 22}) {  // each last row drawn asks for the next page, added below; the third is empty
                rank.recyclerView.scrollBy(0, 1000000);  // to its end, as a finger does
                program.until(() -> rank.adapter.getDataCount() == count);
                program.idle();
                assertEquals(count, rank.adapter.getDataCount());
            }
            rank.recyclerView.scrollBy(0, 1000000);
            program.idle();
            assertEquals("Room 25", text(rank.recyclerView, 21, R.id.asm));
            assertEquals("Room 4", ((unnamed.RankItem) rank.adapter.getItem(0)).name);
        }
    }

    /** Job: a song's sung versions listed newest first, a page at a time added to the rows, and my own version in the header. */
    @Test
    public void theSongListShowsTheSungVersionsPageByPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User me = program.server.user(MOBILE);
            ApiServer.User singer = program.server.addUser("86-13900038502", "e10adc3949ba59abbe56e057f20f883e");
            int song = program.server.music.addSong(Map.of("name", "Moon River", "artist", "Andy"));
            int other = program.server.music.addSong(Map.of("name", "Yesterday", "artist", "Paul"));
            program.server.music.sing(me.uid, song, "mine");
            for (int i = 0; i < 44; i++) {
                program.server.music.sing(singer.uid, song, "take " + i);
            }
            program.server.music.sing(singer.uid, other, "another song");
            program.server.music.sing(me.uid, other, "my other song");
            MainActivity main = program.start(MainActivity.class);
            ChannelListFragment few = show(main, ChannelListFragment.newInstance(other), program);
            program.until(() -> few.listAdapter.getDataCount() == 2);
            draw(few.recyclerView, true, program);  // fewer than a page: the empty next page leaves both rows
            program.idle();
            draw(few.recyclerView, false, program);
            assertEquals(2, few.recyclerView.getChildCount());
            assertEquals(2, few.listAdapter.getDataCount());
            main.getSupportFragmentManager().beginTransaction().remove(few).commitNow();
            ChannelListFragment list = show(main, ChannelListFragment.newInstance(song), program);
            program.until(() -> list.listAdapter.getDataCount() == 20);
            assertEquals(me.nick, list.headerSubtitle.getText().toString());  // my own sung version above the list
            draw(list.recyclerView, false, program);
            assertEquals(singer.nick, ((unnamed.ChannelItem) list.listAdapter.getItem(0)).name);
            for (int count : new int[] {40, 45, 45}) {  // each last row drawn asks for the next page; the fourth is empty
                draw(list.recyclerView, true, program);
                program.until(() -> list.listAdapter.getDataCount() == count);
                program.idle();
                assertEquals(count, list.listAdapter.getDataCount());
            }
            draw(list.recyclerView, true, program);
            assertTrue(text(list.recyclerView, 44, R.id.aza).startsWith(me.nick + " · "));  // the last page's rows drawn below the others
        }
    }

    /** Job: a user's profile feed lists their moments, newest first, in a list with room on the phone's screen, a page at a time. */
    @Test
    public void theProfileFeedListsTheUsersMomentsPageByPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User poster = program.server.addUser("86-13900038503", "e10adc3949ba59abbe56e057f20f883e");
            for (int i = 0; i < 25; i++) {
                program.server.addMoment(poster.uid, "moment " + i);
            }
            program.server.addMoment(program.server.user(MOBILE).uid, "not theirs");
            MainActivity main = program.start(MainActivity.class);
            app.moment2.ProfileFeedFragment feed = profileFeed(main, poster.uid, program);
            program.until(() -> feed.feedAdapter.getDataCount() == 20);
            assertEquals(20, feed.feedAdapter.getDataCount());
            draw(feed.recyclerView, false, program);
            assertEquals("moment 24", text(feed.recyclerView, 0, android.R.id.text1));
            android.view.ViewGroup page = (android.view.ViewGroup) feed.getView();
            int others = 0;  // the list has the room that the page's lines leave (the empty scroll view aft none), its row whole in it
            for (int i = 0; i < page.getChildCount(); i++) {
                android.view.View child = page.getChildAt(i);
                others += child == feed.recyclerView || child == feed.scrollView ? 0 : child.getHeight();
            }
            assertEquals("the list's room", page.getHeight() - others, feed.recyclerView.getHeight());
            assertTrue(feed.recyclerView.getChildAt(0).getBottom() <= feed.recyclerView.getHeight());
            draw(feed.recyclerView, true, program);  // the last row drawn (the list runs sideways) asks for page 2
            program.until(() -> feed.feedAdapter.getDataCount() == 25);
            assertEquals(25, feed.feedAdapter.getDataCount());
            assertEquals("moment 0", feed.feedAdapter.getItem(24).getDesc());
        }
    }

    /** A user in a couple: their profile feed sets up its header and empty line as any user's. */
    @Test
    public void aCoupledUsersProfileFeedSetsUpItsHeader() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User poster = program.server.addUser("86-13900038503", "e10adc3949ba59abbe56e057f20f883e");
            program.server.shop.couples.put(poster.uid, program.server.user(MOBILE).uid);
            MainActivity main = program.start(MainActivity.class);
            app.moment2.ProfileFeedFragment feed = profileFeed(main, poster.uid, program);
            program.until(() -> feed.emptyTextView.getText().length() > 0);
            assertEquals("Nothing here yet", feed.emptyTextView.getText().toString());
        }
    }
}
