/*
 * Drives the Google unbind job end to end against the test server. It logs in with Google, opens
 * the account bind screen by intent and links Google there, then asks to unlink. The account has
 * no phone, so the unlink question leads to the phone checker page, whose result carries a phone
 * token into BindPhoneActivity. Submitting a password there ties the phone to the user that the
 * Google login created. The server drops the Google link only after BindPhoneActivity's result is
 * handed back to the bind screen, and then the Link button shows again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.account.bind.AccountBindActivity;
import app.ui.BindPhoneActivity;
import com.google.android.gms.auth.api.signin.PlayServicesSignIn;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import unnamed.TipDialog;

/**
 * Job: unbind the Google account on its bind screen (version B's AccountBindActivity: nothing in the program opens
 * it, so it is launched by intent after logging in with Google). With no phone the screen has the user bind one
 * first (its dialog, the phone checker page, BindPhoneActivity), then unbinds.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindJobTest {
    @Test
    public void unbindGoogleAfterBindingAPhone() throws Exception {
        try (Program program = new Program()) {
            SocialLoginJobTest.logInWithGoogle(program);
            // Drops the main screen that the login started, so the next-started queries below see
            // only what the bind screen starts.
            shadowOf(program.app).clearNextStartedActivities();
            AccountBindActivity screen = (AccountBindActivity) program.launch(new Intent(program.app, AccountBindActivity.class));
            Program.tap(screen.binding.bindButton, "Link");
            ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
            // The same Play services answer that logInWithGoogle gives, so the screen links the
            // account it already logged in with.
            shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            // Cleared again so that the activities started by unlinking are not mixed with those
            // started by linking.
            shadowOf(program.app).clearNextStartedActivities();
            Program.tap(screen.binding.unbindButton, "Unlink");
            program.idle();  // its question laid out
            TipDialog ask = (TipDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            Program.tap(ask.positiveButton, "Unlink");
            ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
            // The phone page answers RESULT_CANCELED but carries the phone, its server token and
            // country code 86; the screen goes on to BindPhoneActivity with them, as the follow on
            // the next line expects.
            shadowOf(screen).receiveResult(page.intent, Activity.RESULT_CANCELED, new Intent().putExtra("phone_num", "13800000005")
                    .putExtra("token", BindJobTest.phoneToken(program, "13800000005")).putExtra("code", "86"));
            BindPhoneActivity bind = program.follow(screen, BindPhoneActivity.class);
            ((EditText) Program.view(bind, R.id.ck)).setText("secret12");
            Program.tap(Program.view(bind, R.id.cm), "Submit");
            program.idle();
            // The same record, not a new one: the phone was attached to the account that the
            // Google login created at the server.
            assertSame(program.server.userOfMobile("86-13800000005"), program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID));
            // Hands BindPhoneActivity's own result code back to the bind screen's pending request,
            // with no data; the unbind at the server happens only after this.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(bind).getResultCode(), null);
            program.idle();
            assertNull(program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID));
            assertEquals(View.VISIBLE, screen.binding.bindButton.getVisibility());
        }
    }
}
