package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.common.RcApplication;
import app.ui.LoginActivity;
import app.ui.MainActivity;
import app.ui.RegisterActivity2;
import com.google.android.gms.auth.api.signin.PlayServicesSignIn;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import standin.ApiServer;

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

    /** Nothing in the program opens B's login screen: opened by its intent, its Google button logs in at the stand-in and opens its home screen. */
    @Test
    public void googleLoginReachesTheHomeScreen() throws Exception {
        try (Program program = new Program()) {
            program.start(app.ui.ResumableActivity.class);  // the program's login screen (the choice, or the phone login after one)
            LoginActivity login = (LoginActivity) program.launch(new Intent(program.app, LoginActivity.class));
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(101, signIn.requestCode);
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            ApiServer.User user = program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID);
            assertNotNull("no Google account at the server", user);
            assertEquals(user.uid, RcApplication.getInstance().getUid());
            app.ui.HomeActivity home = program.follow(login, app.ui.HomeActivity.class);
            assertTrue(home.getIntent().getBooleanExtra("extra_is_show_ad", false));
            assertTrue(login.isFinishing());
        }
    }

    /** Submitting before a gender is chosen asks for it on the picker sheet; the pick and its confirm submit the form. */
    @Test
    public void registerFormAsksForTheGenderFirst() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            RegisterActivity2 form = (RegisterActivity2) program.launch(new Intent(program.app, RegisterActivity2.class));
            form.etNick.setText("Omar");
            Program.view(form, R.id.aoz).performClick();
            program.idle();
            assertEquals("", program.server.user(MOBILE).sex);
            android.view.View sheet = form.pickerDialog.getView();
            assertNotNull("no gender picker", sheet);
            sheet.findViewById(R.id.a2j).performClick();
            sheet.findViewById(R.id.ayb).performClick();
            program.idle();
            program.follow(form, app.ui.HomeActivity.class);
            assertEquals("Omar", program.server.user(MOBILE).nick);
            assertEquals("0", program.server.user(MOBILE).sex);
        }
    }

    /** A Google sign-in that comes back without an account logs nothing in and stays on the login screen with its toast. */
    @Test
    public void failedGoogleSignInStaysOnTheLoginScreen() throws Exception {
        try (Program program = new Program()) {
            LoginActivity login = (LoginActivity) program.launch(new Intent(program.app, LoginActivity.class));
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
            program.idle();
            assertEquals(login.getString(R.string.v3), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(signIn.intent.getAction(), shadowOf(program.app).getNextStartedActivity().getAction());  // the sign-in, then no screen
            assertEquals(null, shadowOf(program.app).getNextStartedActivity());
            assertTrue(!login.isFinishing());
            assertEquals(null, program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID));
        }
    }
}
