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
            LoginActivity login = openLogin(program);
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(101, signIn.requestCode);
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            ApiServer.User user = program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID);
            assertNotNull("no Google account at the server", user);
            assertEquals(user.uid, RcApplication.getInstance().getUid());
            Intent opened = started(program, app.ui.HomeActivity.class);
            assertNotNull("the login opened no home screen", opened);
            app.ui.HomeActivity home = (app.ui.HomeActivity) program.launch(opened);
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

    /** A Google sign-in that comes back without an account opens no home screen: the login screen stays, with its toast. */
    @Test
    public void failedGoogleSignInStaysOnTheLoginScreen() throws Exception {
        try (Program program = new Program()) {
            LoginActivity login = openLogin(program);
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
            program.idle();
            assertEquals(login.getString(R.string.v3), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, started(program, app.ui.HomeActivity.class));
            assertTrue(!login.isFinishing());
        }
    }

    /** On a pre-release server (the server list says so) the login opens B's container screen instead of its home screen. */
    @Test
    public void loginOnAPreReleaseServerOpensTheContainerScreen() throws Exception {
        try (Program program = new Program()) {
            program.server.envType = 7;
            LoginActivity login = openLogin(program);
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            Intent next = started(program, app.ui.ContainerActivity.class);
            assertNotNull("the login opened no container screen", next);
            assertTrue(login.isFinishing());
            app.ui.ContainerActivity container = (app.ui.ContainerActivity) program.launch(next);
            assertNotNull(container.getSupportFragmentManager().findFragmentById(R.id.lo));
        }
    }

    /**
     * B's login screen as a user reaches it in a running program: the program started (its splash counts the session
     * that every screen asks for), then the screen opened by its intent.
     */
    static LoginActivity openLogin(Program program) throws Exception {
        program.start(Activity.class);
        started(program, LoginActivity.class);  // passes over the screens that the splash opened
        return (LoginActivity) program.launch(new Intent(program.app, LoginActivity.class));
    }

    /** The first screen of the given class among those started since the last look (the others are passed over), or null. */
    static Intent started(Program program, Class<?> screen) {
        for (Intent next = shadowOf(program.app).getNextStartedActivity(); next != null; next = shadowOf(program.app).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
