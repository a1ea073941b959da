package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.ui.MainActivity;
import app.ui.RegisterActivity2;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs of version B's sign-in, register and home screens (issue 35), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionLoginHomeJobTest {
    static final String MOBILE = "0-91230035";

    /** Nothing in the program opens B's register form: opened by its intent (it reads no extras), it saves the profile and lands. */
    @Test
    public void registerFormSavesTheProfileAndLands() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            RegisterActivity2 form = (RegisterActivity2) program.launch(new Intent(program.app, RegisterActivity2.class));
            form.etNick.setText("Lina");
            Program.view(form, R.id.a08).performClick();
            Program.view(form, R.id.aoz).performClick();
            program.idle();
            program.follow(form, app.ui.HomeActivity.class);
            assertEquals("Lina", program.server.user(MOBILE).nick);
            assertEquals("1", program.server.user(MOBILE).sex);
            assertTrue(program.server.user(MOBILE).avatar.length > 0);
        }
    }
}
