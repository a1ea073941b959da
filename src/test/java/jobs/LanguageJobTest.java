package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.nav.NavHostActivity;
import app.ui.MainActivity;
import app.ui.SettingsActivity;
import com.ysl.talk.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import unnamed.GlobalConfigStore;

/**
 * Job: choose the language, from the me tab's settings row and the settings screen's language row: the Compose page
 * (NavHostActivity, route "language_setting") lists the languages the app offers; a tap on one keeps it, tells the
 * server (user.updateLang) and starts the main screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {
    @Test
    public void theLanguagePageKeepsTheChosenLanguage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.startOnMeTab();
            Program.view(main, R.id.b9a).performClick();
            SettingsActivity settings = program.follow(main, SettingsActivity.class);
            SettingsJobTest.tapRow(settings, R.id.a1h, "Language");
            NavHostActivity page = program.follow(settings, NavHostActivity.class);

            assertNotNull(row(page, page.getString(R.string.hel_language_en)));
            ShadowChoreographer.setPaused(true);  // the page's spinner asks for frames without end: they come as the clock moves on
            row(page, page.getString(R.string.hel_language_tr)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            program.idle();
            assertEquals("tr", GlobalConfigStore.getInstance().getString("locale_language", ""));
            assertTrue(program.server.languages.containsValue("tr"));
            MainActivity again = program.follow(page, MainActivity.class);
            assertEquals("tr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    /** The shown row (merged semantics node) whose text is the given one, on the screen's composed view. */
    static SemanticsNode row(Activity screen, String text) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return find(((RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(), text);
    }

    static SemanticsNode find(SemanticsNode node, String text) {
        List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && texts.toString().equals("[" + text + "]")) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
