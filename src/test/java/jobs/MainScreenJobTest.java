/*
 * Checks that a saved login, started at the main screen, shows a tab bar of four tabs, then taps
 * each tab from the last to the first and checks that the pager moves to it and that its fragment
 * is resumed and shown.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.ui.MainActivity;
import app.widget4.TabBar2;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: start with a saved login. The splash signs in again with the saved token and opens the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    @Test
    public void savedLoginOpensTheMainScreenAndEachTab() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            TabBar2 tabs = Program.view(main, R.id.ce);
            assertEquals(4, tabs.tabContainer.getChildCount());
            // The tab's index also serves as the pager's position and the index into
            // main.fragments.
            for (int tab = 3; tab >= 0; tab--) {
                tabs.tabContainer.getChildAt(tab).performClick();
                // Runs the tap's queued work before the pager and fragment are checked.
                program.idle();
                Fragment shown = main.fragments.get(tab);
                assertEquals(tab, main.pager.getCurrentItem());
                // The fragment's class name is the failure message, so it names the tab that
                // failed.
                assertTrue(shown.getClass().getSimpleName(), shown.isResumed() && shown.getView().isShown());
            }
        }
    }
}
