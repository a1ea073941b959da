/*
 * Robolectric tests that drive the settings screens of the app against the server kept by Program,
 * each inside its own Program closed by try-with-resources. The helpers chain: settings saves a
 * login for MOBILE, sets that user's noble level and opens the settings from the me tab; about
 * builds on it to reach About, and ping taps the logo there to reach the ping tool. The tests then
 * check the screens' effects where they land: toasts, dialogs, started intents, preferences and
 * the maps of the server.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.tools.PingActivity;
import app.ui.AboutActivity;
import app.ui.FeedbackActivity;
import app.ui.HiddenSettingsActivity;
import app.ui.MainActivity;
import app.ui.ReminderSettingsActivity;
import app.ui.SettingsActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ChatPrefs;

/**
 * Jobs of the settings screen (me tab, settings row): About with its version check and the ping tool behind its
 * logo, the reminders, the hidden settings of a noble user, and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * One number serves both for the saved login and for every server lookup, so the uid read back
     * in the asserts is always that of the logged-in user.
     */
    static final String MOBILE = "86-13800000031";

    /** Starts the program with a saved login of a user of the given noble level and opens the settings from the me tab. */
    static SettingsActivity settings(Program program, int nobleLevel) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        // Set on the server's user before the app starts; the hidden-settings tests use level 6 to
        // see the row and level 4 to find it gone.
        program.server.user(MOBILE).nobleLevel = nobleLevel;
        MainActivity main = program.startOnMeTab();
        Program.view(main, R.id.b9a).performClick();
        return program.follow(main, SettingsActivity.class);
    }

    /** Taps the settings row (of either version's settings screen), which shows the word (its label) alone. */
    static void tapRow(android.app.Activity settings, int row, String word) {
        // The expected text is the label followed by a single "|", the form ChatJobTest.shown
        // gives a row that holds only that label.
        assertEquals(word + "|", ChatJobTest.shown(Program.view(settings, row)));
        Program.view(settings, row).performClick();
    }

    /** The About screen from the settings, and the ping tool that its logo opens on the fifth tap. */
    static PingActivity ping(Program program, AboutActivity about) throws Exception {
        // No idle between the clicks, so all five fall inside the window that
        // aFifthTapAfterThreeSecondsOpensNoPing shows resetting once the program idles.
        for (int tap = 0; tap < 5; tap++) {
            Program.view(about, R.id.bu).performClick();
        }
        return program.follow(about, PingActivity.class);
    }

    /**
     * About is always reached as a user of noble level 0.
     */
    static AboutActivity about(Program program) throws Exception {
        SettingsActivity settings = settings(program, 0);
        tapRow(settings, R.id.cw, "About Talk");
        return program.follow(settings, AboutActivity.class);
    }

    @Test
    public void aboutChecksTheVersionAndItsLogoOpensPing() throws Exception {
        try (Program program = new Program()) {
            AboutActivity about = about(program);
            assertEquals("Version 1.0.0", Program.<TextView>view(about, R.id.bw).getText().toString());
            Program.view(about, R.id.abz).performClick();
            program.idle();
            // With the server's default latest version the check answers with the up-to-date
            // toast; raising latestVersion to 1.0.1, above the shown 1.0.0, makes the second check
            // show a dialog instead.
            assertEquals(program.app.getString(R.string.hel_current_version_is_latest), ShadowToast.getTextOfLatestToast());
            program.server.latestVersion = "1.0.1";
            Program.view(about, R.id.abz).performClick();
            program.idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The logo still opens the ping tool while the update dialog is up.
            ping(program, about);
        }
    }

    /** The report config that the splash and the login read (report.getReportConfig) is taken; the ping tool pings its ping_domain (this machine by name). */
    @Test
    public void pingRunsAgainstTheReportConfigsDomain() throws Exception {
        try (Program program = new Program()) {
            // The counts 5 and 8000 are asserted below in ReportManager.maxBatchSize and
            // RoomSignalListener.DEFAULT_TIMEOUT, proving the config was read on the way to the
            // ping tool.
            program.server.settings.reportConfig.putAll(Map.of("http_reportCnt", 5, "roomImReportTimeout", 8000, "ping_domain", java.util.List.of("localhost")));
            PingActivity ping = ping(program, about(program));
            assertEquals(5, app.bottle.ReportManager.maxBatchSize);
            assertEquals(8000, app.room.RoomSignalListener.DEFAULT_TIMEOUT);
            Program.tap(Program.view(ping, R.id.a93), "Ping");
            // The button stays off for the whole run and comes back on at its end, so waiting for
            // it to be enabled waits for the ping and the trace together.
            assertFalse(Program.view(ping, R.id.a93).isEnabled());
            program.until(() -> Program.view(ping, R.id.a93).isEnabled());
            String output = Program.<TextView>view(ping, R.id.aq3).getText().toString();
            assertTrue(output, output.contains(">>>> Waitting for ping localhost") && output.contains("exec cmd finished:ping -c 3 localhost")
                    && output.contains("traceroute to localhost") && !output.contains("ping 127.0.0.1"));
        }
    }

    /** A trace that ends before the ping thread waits for it (the thread held off by the screen's lock here) still ends the run. */
    @Test
    public void aTraceEndingBeforeThePingThreadWaitsStillEndsTheRun() throws Exception {
        try (Program program = new Program()) {
            PingActivity ping = ping(program, about(program));
            // Holding this monitor keeps the ping thread from reaching its wait, while the pattern
            // below waits for a reply line of the form two spaces, a number and "ms".
            synchronized (ping.lock) {
                Program.tap(Program.view(ping, R.id.a93), "Ping");
                program.until(() -> java.util.regex.Pattern.compile("  \\d+ms\\n").matcher(Program.<TextView>view(ping, R.id.aq3).getText()).find());
                program.idle();  // the trace's end
            }
            // Once the lock is released, the button turning on again shows the run ended though
            // the trace finished first.
            program.until(() -> Program.view(ping, R.id.a93).isEnabled());
            assertTrue(Program.<TextView>view(ping, R.id.aq3).getText().toString(), Program.view(ping, R.id.a93).isEnabled());
        }
    }

    /** Job: the service account's IM ask to ping (1820) or trace (1821) a host runs it, its log uploaded and kept under the ask's sn. */
    @Test
    public void aPingAskedOverImUploadsItsLogUnderItsSn() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.start(MainActivity.class);
            // The asks come as IM messages, so they are sent only after the message listener has
            // logged in.
            program.until(() -> unnamed.MessageListener.getInstance().loggedIn);
            Map<Integer, String> logs = program.server.settings.pingLogs;
            // Arguments: the user, the ask's kind (1820 ping, 1821 trace), its sn (7, 8) and the
            // hosts; the server keeps each uploaded log in pingLogs under that sn.
            program.server.settings.askPing(program.server.user(MOBILE).uid, 1820, 7, java.util.List.of("127.0.0.1"));  // this machine
            program.server.settings.askPing(program.server.user(MOBILE).uid, 1821, 8, java.util.List.of("127.0.0.1"));
            // The trace's log under sn 8 only needs to exist here; its start is checked below.
            program.until(() -> logs.getOrDefault(7, "").contains("exec cmd finished") && logs.containsKey(8));
            assertTrue(logs.toString(), logs.getOrDefault(7, "").contains(">>>> Waitting for ping 127.0.0.1\nPING 127.0.0.1"));
            assertTrue(logs.toString(), logs.getOrDefault(7, "").contains("exec cmd success:ping -c 3 127.0.0.1"));
            assertTrue(logs.toString(), logs.getOrDefault(8, "").startsWith(">>>> Waitting for ping 127.0.0.1"));
        }
    }

    @Test
    public void aFifthTapAfterThreeSecondsOpensNoPing() throws Exception {
        try (Program program = new Program()) {
            AboutActivity about = about(program);
            for (int tap = 0; tap < 4; tap++) {
                Program.view(about, R.id.bu).performClick();
            }
            program.idle();  // five seconds: the count starts again
            Program.view(about, R.id.bu).performClick();
            // With the count restarted, this lone tap is the first of a new five, so no activity
            // was started.
            assertEquals(null, org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity());
        }
    }

    @Test
    public void remindersSwitchTheSoundOff() throws Exception {
        try (Program program = new Program()) {
            SettingsActivity settings = settings(program, 0);
            tapRow(settings, R.id.d4, "Reminders");
            ReminderSettingsActivity reminders = program.follow(settings, ReminderSettingsActivity.class);
            // Sound starts on, matching the preference default of true read below.
            assertTrue(Program.view(reminders, R.id.d5).isSelected());
            Program.tap(Program.view(reminders, R.id.d5), "Sound");
            // Read with default true, so only a stored false, written by the tap, passes.
            assertFalse(ChatPrefs.getInstance().getBoolean("ysl__remind_sound", true));
            reminders.finish();
            tapRow(settings, R.id.d4, "Reminders");
            // A new screen reads the stored preference back: sound stays off while d7 remains on.
            reminders = program.follow(settings, ReminderSettingsActivity.class);
            assertFalse(Program.view(reminders, R.id.d5).isSelected());
            assertTrue(Program.view(reminders, R.id.d7).isSelected());
        }
    }

    @Test
    public void hiddenSettingsOfANobleUserAreKeptAtTheServer() throws Exception {
        try (Program program = new Program()) {
            SettingsActivity settings = settings(program, 6);
            tapRow(settings, R.id.d8, "Hidden settings");
            HiddenSettingsActivity hidden = program.follow(settings, HiddenSettingsActivity.class);
            // At level 6 the screen shows asz and hides b3e.
            assertEquals(View.VISIBLE, Program.view(hidden, R.id.asz).getVisibility());
            assertEquals(View.GONE, Program.view(hidden, R.id.b3e).getVisibility());
            Program.view(hidden, R.id.azo).performClick();
            program.idle();
            assertTrue(Program.view(hidden, R.id.azo).isSelected());
            int uid = program.server.user(MOBILE).uid;
            // One tap sends all four keys, with online as 1 and the rest as 0.
            assertEquals(Map.of("online", 1, "ranking", 0, "act_ranking", 0, "refuse_accost", 0), program.server.settings.hidden.get(uid));

            // Changing ranking only at the server and reopening shows that the screen loads its
            // switches from the server.
            program.server.settings.hidden.get(uid).put("ranking", 1);
            hidden.finish();
            tapRow(settings, R.id.d8, "Hidden settings");
            hidden = program.follow(settings, HiddenSettingsActivity.class);
            assertTrue(Program.view(hidden, R.id.azo).isSelected() && Program.view(hidden, R.id.b0k).isSelected());
        }
    }

    @Test
    public void theTermsRowOpensTheTermsPage() throws Exception {
        try (Program program = new Program()) {
            SettingsActivity settings = settings(program, 0);
            assertTrue(Program.view(settings, R.id.d9).getHeight() > 0);  // the last rows scroll into view on a short screen
            tapRow(settings, R.id.d9, "Terms of Service");
            android.content.Intent page = org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity();
            // The row starts a page whose intent carries the service URL and the title.
            assertEquals(unnamed.UrlConfig.serviceUrl, page.getStringExtra("base_webview_url"));
            assertEquals("Terms of Service", page.getStringExtra("actionbar_title"));
        }
    }

    @Test
    public void hiddenSettingsAreNoRowBelowNobleLevelFive() throws Exception {
        try (Program program = new Program()) {
            assertEquals(View.GONE, Program.view(settings(program, 4), R.id.d8).getVisibility());
        }
    }

    @Test
    public void feedbackIsReportedAndTheFormCloses() throws Exception {
        try (Program program = new Program()) {
            SettingsActivity settings = settings(program, 0);
            tapRow(settings, R.id.d2, "Feedback");
            FeedbackActivity feedback = program.follow(settings, FeedbackActivity.class);
            Program.<TextView>view(feedback, R.id.me).setText("The room list is empty");
            // Text alone does not enable submit; picking a9h does, and the form then sends type
            // "3".
            assertFalse(feedback.submitButton.isEnabled());  // no type picked yet
            Program.view(feedback, R.id.a9h).performClick();
            assertTrue(feedback.submitButton.isEnabled());
            Program.tap(feedback.submitButton, "Send");
            program.idle();
            // Every field goes as a string; the version is the same 1.0.0 that About shows.
            assertEquals(Map.of("uid", String.valueOf(program.server.user(MOBILE).uid), "type", "3",
                    "content", "The room list is empty", "version", "1.0.0"), program.server.settings.feedback.get(0));
            assertEquals(program.app.getString(R.string.aiy), ShadowToast.getTextOfLatestToast());
            assertTrue(feedback.isFinishing());
        }
    }
}
