/*
 * Robolectric tests that walk the phone-binding flow through the app's screens against the test
 * Program and its server, each after a Google login. bindPhoneScreen opens settings, goes to the
 * bind-account screen, answers its phone-checker request with a real token from phoneToken, fills
 * the password and submits. One test expects the number to end up on the logged-in user. The other
 * registers the number to a different account first and expects a refusal notice, with the Google
 * account still holding no mobile.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import app.common.RcApplication;
import app.ui.BindAccountActivity;
import app.ui.BindPhoneActivity;
import app.ui.SettingsActivity;
import com.google.android.gms.auth.api.signin.PlayServicesSignIn;
import com.ysl.talk.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: bind a phone to the account (logged in with Google), from the settings (the me page's settings row). */
@RunWith(RobolectricTestRunner.class)
public class BindJobTest {
    @Test
    public void bindAPhone() throws Exception {
        try (Program program = new Program()) {
            SocialLoginJobTest.logInWithGoogle(program);
            BindPhoneActivity bind = bindPhoneScreen(program, "13800000001", "secret12");
            // The server keys users by country code and number joined with a hyphen, the same form
            // used for the SMS code lookup.
            assertEquals(RcApplication.getInstance().getUid(), program.server.userOfMobile("86-13800000001").uid);
            assertTrue(bind.isFinishing());
        }
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() throws Exception {
        try (Program program = new Program()) {
            // Registers the number to a separate account first, with a token obtained the same way
            // as in the bind flow.
            program.post("/index.php", "action=register&mobile=86-13800000002&passwd=x&access_token=" + phoneToken(program, "13800000002"));
            SocialLoginJobTest.logInWithGoogle(program);
            BindPhoneActivity bind = bindPhoneScreen(program, "13800000002", "secret12");
            assertNotEquals(RcApplication.getInstance().getUid(), program.server.userOfMobile("86-13800000002").uid);
            // After the refusal, the Google account's third-party record must still have no
            // mobile.
            assertNull(program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID).mobile);
            assertEquals("This phone number can't be bound", bind.noticeDialog.messageView.getText().toString());
            Program.tap(bind.noticeDialog.positiveButton, "OK");
            assertTrue(bind.isFinishing());
        }
    }

    /** The phone checker page's work: a code sent to the phone (+86), taken back, and the phone's token it gives. */
    static String phoneToken(Program program, String mobile) throws Exception {
        String phone = "country=86&mobile=" + mobile;
        // The first post, without a code, has the server issue one; the second sends it back, read
        // from the server, and answers with the token.
        program.post("/html/mobiChecker/index.php", phone);
        String checked = program.post("/html/mobiChecker/index.php", phone + "&code=" + program.server.smsCode("86-" + mobile));
        return new JSONObject(checked).getJSONObject("response_data").getString("token");
    }

    /** Settings, bind account, the phone checker page (its answer handed back), then the password sent. */
    static BindPhoneActivity bindPhoneScreen(Program program, String mobile, String password) throws Exception {
        // Drops activity starts queued earlier so the starts read below belong to this flow.
        shadowOf(program.app).clearNextStartedActivities();
        Activity settings = program.launch(new Intent(program.app, SettingsActivity.class));
        SettingsJobTest.tapRow(settings, R.id.cx, "Linked accounts");
        BindAccountActivity account = program.follow(settings, BindAccountActivity.class);
        Program.tap(Program.view(account, R.id.bz), "Bind");
        // The checker page itself is not run; its result is fed straight back to the bind-account
        // screen with the number, token and country code, and the test then follows the bind-phone
        // screen that starts.
        ShadowActivity.IntentForResult page = shadowOf(account).getNextStartedActivityForResult();
        shadowOf(account).receiveResult(page.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("phone_num", mobile).putExtra("token", phoneToken(program, mobile)).putExtra("code", "86"));
        BindPhoneActivity bind = program.follow(account, BindPhoneActivity.class);
        ((EditText) Program.view(bind, R.id.ck)).setText(password);
        Program.tap(Program.view(bind, R.id.cm), "Submit");
        // Lets the submit request and its answer finish before callers check the server and the
        // screen.
        program.idle();
        return bind;
    }
}
