package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.common.RcApplication;
import app.ui.LoginSelectActivity;
import app.ui.MainActivity;
import com.google.android.gms.auth.api.signin.PlayServicesSignIn;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import unnamed.GlobalConfigStore;

/**
 * Job: log in with Google. From the login choice, Google's sign-in (Play services' stand-in) answers as its test
 * account; the program logs that account in at the server, which creates it, and opens the main screen. (The
 * Facebook button only reports the tap in the program's code: no path of its own.)
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginJobTest {
    @Test
    public void googleLoginLogsInAtTheServerAndMovesOn() throws Exception {
        try (Program program = new Program()) {
            LoginSelectActivity choice = logInWithGoogle(program);
            ApiServer.User user = program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID);
            assertNotNull("no Google account at the server", user);
            assertEquals(user.uid, RcApplication.getInstance().getUid());
            assertEquals(user.token, RcApplication.getInstance().getToken());
            Intent next = shadowOf(program.app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Google's sign-in that ends without an account (cancelled) says that it failed. */
    @Test
    public void aCancelledGoogleSignInSaysItFailed() throws Exception {
        try (Program program = new Program()) {
            GlobalConfigStore.getInstance().putString("latest_account", "");
            LoginSelectActivity choice = program.start(LoginSelectActivity.class);
            Program.view(choice, R.id.cd).performClick();
            shadowOf(choice).receiveResult(shadowOf(choice).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
            program.idle();
            assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps Google on the login choice and hands its sign-in request the answer of Play services' stand-in. */
    static LoginSelectActivity logInWithGoogle(Program program) throws Exception {
        LoginSelectActivity choice = program.start(LoginSelectActivity.class);
        Program.view(choice, R.id.cd).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(choice).getNextStartedActivityForResult();
        assertEquals(101, signIn.requestCode);
        shadowOf(choice).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
        program.idle();
        program.until(choice::isFinishing);  // the stand-in's answers to the login, late on a busy machine, close the choice into the main screen
        return choice;
    }
}
