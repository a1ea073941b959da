package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.radio.RadioRoomPresenter;
import app.ui.MainActivity;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.RoomActions;
import ui.RoomActivity;
import unnamed.GameListFragment;

/** Version B's game list page, shown on the main screen as its home screen shows it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionGameListJobTest {
    static final String MOBILE = "0-91230036";

    /**
     * The page lists the stand-in's games and the gamers seated in game rooms, with their count; a game that a room plays
     * enters that room, a game that no room plays enters none; its notices button opens the notices screen.
     */
    @Test
    public void gameListEntersTheRoomOfAGame() throws Exception {
        try (Program program = new Program()) {
            // The room's game_type 7 matches Ludo's id 7; Chess, id 8, matches no room.
            program.server.addRoom(Map.of("rid", 3551, "title", "Ludo Night", "subtitle", "", "icon", "", "game_type", 7));
            program.server.games.games.add(Map.of("id", 7, "title", "Ludo", "icon", "", "url", ""));
            program.server.games.games.add(Map.of("id", 8, "title", "Chess", "icon", "", "url", ""));
            RoomActions.Room ludo = new RoomActions.Room();
            // Kemi in seat 1 of room 3551's state makes her the only listed gamer, so the count
            // reads "1".
            ludo.seat[1] = ProfileAreaJobTest.user(program, "86-13900003501", "Kemi").uid;
            program.server.roomActions.states.put(3551, ludo);
            program.savedAccount(MOBILE, "secret1");
            MainActivity main = program.start(MainActivity.class);
            GameListFragment page = new GameListFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            program.idle();
            RecyclerView games = page.requireView().findViewById(R.id.game_list_games);
            assertEquals(List.of("Ludo", "Chess"), ProfileAreaJobTest.rowTexts(games));
            assertEquals(List.of("Kemi"), ProfileAreaJobTest.rowTexts(page.requireView().findViewById(R.id.game_list_gamers)));
            assertEquals("1", ((TextView) page.requireView().findViewById(R.id.game_list_count)).getText().toString());

            // Row 1 is Chess, since the rows read Ludo then Chess; no room plays it, so nothing is
            // selected and the presenter stays detached.
            games.getChildAt(1).performClick();
            program.idle();
            assertNull(GameListFragment.Companion.getSelectedItem());
            assertTrue(!RadioRoomPresenter.getInstance().isAttached());

            Program.tap(page.requireView().findViewById(R.id.game_list_help), "Notices");
            // Follows the screen the notices tap started, then returns to main so the next tap
            // starts from the main screen.
            program.back(program.follow(main, app.ui.TabbedActivity.class), main);

            // Row 0 is Ludo, played in room 3551, so its tap opens RoomActivity joined to that
            // room.
            games.getChildAt(0).performClick();
            program.idle();
            RoomActivity room = program.follow(main, RoomActivity.class);
            assertEquals(3551, RadioRoomPresenter.getInstance().getRoom().getRoomId());
            assertEquals("Ludo", GameListFragment.Companion.getSelectedItem().title);
            assertTrue(room != null);
        }
    }

    /** The page's guide: five tips over the window, each closed by a tap and opening the next; after the last, no page shows it again. */
    @Test
    public void guideTipsRunOnceThroughTheirChain() throws Exception {
        try (Program program = new Program()) {
            program.server.games.games.add(Map.of("id", 7, "title", "Ludo", "icon", "", "url", ""));
            program.savedAccount(MOBILE, "secret1");
            MainActivity main = program.start(MainActivity.class);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameListFragment()).commitNow();
            program.idle();
            android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
            // By now the page's first tip is already added as the decor view's last child, so
            // under is its index and the count is under + 1 while any tip shows. Each tap closes
            // one tip and adds the next; after the fifth the count falls back to under.
            int under = decor.getChildCount() - 1;
            for (int tip = 0; tip < 5; tip++) {
                assertEquals(under + 1, decor.getChildCount());
                assertTrue(decor.getChildAt(under).findViewById(R.id.ah6) instanceof app.badge.TextView2);
                decor.getChildAt(under).performClick();
                program.idle();
            }
            assertEquals(under, decor.getChildCount());
            // The guide setting now reports done, which is why the second page below adds no tip.
            assertTrue(!unnamed.GuideSettings.getInstance().shouldShowGuide());

            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameListFragment()).commitNow();
            program.idle();
            assertEquals(under, decor.getChildCount());
        }
    }
}
