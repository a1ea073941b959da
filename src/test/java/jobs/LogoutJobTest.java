package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.ui.AccountLoginActivity;
import app.ui.LoginSelectActivity;
import app.ui.MainActivity;
import app.ui.SettingsActivity;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import unnamed.GlobalConfigStore;

/**
 * Job: log out, from the main screen's me tab, its settings row and the settings screen's confirmed logout: the open
 * screens close, the phone login opens with the number and its country filled in, the saved login is gone and a new
 * start reaches the login choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    @Test
    public void logoutFromTheSettingsEndsTheSavedLogin() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000002", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.startOnMeTab();
            Program.view(main, R.id.b9a).performClick();
            SettingsActivity settings = program.follow(main, SettingsActivity.class);
            Program.tap(Program.view(settings, R.id.d1), "Log out");
            program.idle();  // its question laid out
            Program.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "OK");
            program.idle();

            Intent next = Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("13800000002", next.getStringExtra("phone_num"));
            assertTrue(main.isFinishing() && settings.isFinishing());
            assertNull(GlobalConfigStore.getInstance().getLatestAccount());
            AccountLoginActivity login = (AccountLoginActivity) program.launch(next);
            assertEquals("China", login.countryNameView.getText().toString());  // the name of the number's code, 86
            program.start(LoginSelectActivity.class);
        }
    }
}
