package jobs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import app.common.RcApplication;
import app.ui.BottleMusicRankActivity;
import app.ui.BottleScriptActivity;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the program's bottle link (makeSoundBottlespage) opens the bottle rank; its menu opens the bottle script page,
 * whose submit, enabled once the artist, name and words are all given, sends the script to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BottleJobTest {
    @Test
    public void theBottleRanksMenuSendsAScript() throws Exception {
        try (Program program = new Program()) {
            BottleMusicRankActivity rank = new MusicJobTest().open(program, "app://makeSoundBottlespage?type=1", BottleMusicRankActivity.class);
            program.idle();
            assertEquals(2, rank.rankAdapter.getDataCount());
            assertEquals("Submit a script", rank.actionMenu.getMenu().findItem(R.id.a5r).getTitle().toString());
            rank.actionMenu.getMenu().performIdentifierAction(R.id.a5r, 0);
            BottleScriptActivity script = program.follow(rank, BottleScriptActivity.class);
            program.idle();
            Program.<EditText>view(script, R.id.lg).setText("Andy");
            Program.<EditText>view(script, R.id.lj).setText("Moon River");
            Program.<EditText>view(script, R.id.lh).setText("  ");
            assertEquals(false, script.submitButton.isEnabled());  // words of spaces only are none
            Program.<EditText>view(script, R.id.lh).setText("Moon river, wider than a mile");
            assertEquals(true, script.submitButton.isEnabled());
            Program.tap(script.submitButton, "Confirm");
            program.idle();
            assertEquals(List.of(Map.of("uid", RcApplication.getInstance().getUid(), "type", "1", "artist", "Andy", "name", "Moon River",
                    "lyric_first", "Moon river, wider than a mile")), program.server.momentActions.scripts);
            assertEquals(true, script.resultDialog.isShowing());
        }
    }
}
