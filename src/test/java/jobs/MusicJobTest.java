package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.rank.LyricsActivity;
import app.gift.rank.MusicDetailActivity;
import app.ui.BottleMusicRankActivity;
import app.ui.MainActivity;
import app.ui.MusicSearchActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.ListFragmentBase;

/**
 * Jobs of music: the song rank (opened by a push's app link, as the program's links open it), a song's detail with
 * its sung versions and its lyrics page, and the music search from a hot word, kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {
    int moonRiver;

    /** The program started with a saved login; two songs, one sung by another user; a push's link opens the rank. */
    BottleMusicRankActivity rank(Program program) throws Exception {
        program.savedAccount("86-13800000041", "e10adc3949ba59abbe56e057f20f883e");
        ApiServer.User singer = program.server.addUser("86-13800000042", "e10adc3949ba59abbe56e057f20f883e");
        program.server.music.addSong(Map.of("name", "Yesterday", "artist", "Paul", "label", "pop", "description", "An old song",
                "lyric_first", "Yesterday, ", "lyric_second", "all my troubles"));
        moonRiver = program.server.music.addSong(Map.of("name", "Moon River", "artist", "Andy", "label", "jazz",
                "description", "A classic", "lyric_first", "Moon river, ", "lyric_second", "wider than a mile"));
        program.server.music.sing(singer.uid, moonRiver, "my take");
        MainActivity main = program.start(MainActivity.class);
        program.controllers.values().forEach(screen -> screen.pause().stop());
        PushJobTest.push(program, "{\"seq\":\"s2\",\"aphone\":{\"jumpUrl\":\"app://searchPublisherLyric\"}}").contentIntent.send();
        program.idle();
        return program.follow(main, BottleMusicRankActivity.class);
    }

    @Test
    public void aSongOfTheRankShowsItsDetailSungVersionsAndLyrics() throws Exception {
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            RecyclerView list = Program.view(rank, R.id.agb);
            assertEquals(2, rank.rankAdapter.getDataCount());
            TextView first = list.getChildAt(0).findViewById(R.id.b30);
            assertEquals("Moon River", first.getText().toString());
            list.getChildAt(0).performClick();
            MusicDetailActivity detail = program.follow(rank, MusicDetailActivity.class);
            program.idle();
            assertEquals("Moon river, wider than a mile", Program.<TextView>view(detail, R.id.ayi).getText().toString());
            assertEquals("《Moon River》 — Andy", Program.<TextView>view(detail, R.id.b2s).getText().toString());
            assertEquals(1, ((ListFragmentBase) detail.getSupportFragmentManager().getFragments().get(0)).adapter.getDataCount());

            Program.view(detail, R.id.acr).performClick();
            LyricsActivity lyrics = program.follow(detail, LyricsActivity.class);
            program.idle();
            assertEquals(1, ((ListFragmentBase) lyrics.getSupportFragmentManager().findFragmentById(R.id.n4)).adapter.getDataCount());
        }
    }

    @Test
    public void aHotWordSearchesTheSongsAndIsKeptInTheHistory() throws Exception {
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = rank(program);
            TextView andy = (TextView) rank.hotSearchLayout.getChildAt(0);
            assertEquals("Andy", andy.getText().toString());
            andy.performClick();
            MusicSearchActivity search = program.follow(rank, MusicSearchActivity.class);
            program.idle();
            assertEquals(1, search.resultAdapter.getDataCount());
            assertEquals("Moon River", search.resultAdapter.getItem(0).getName());
            search.finish();

            Program.view(rank, R.id.ad9).performClick();
            search = program.follow(rank, MusicSearchActivity.class);
            assertEquals("Andy", ((TextView) search.historyContainer.getChildAt(0)).getText().toString());
        }
    }
}
