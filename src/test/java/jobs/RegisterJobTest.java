package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.ui.AccountLoginActivity;
import app.ui.HomeFragmentActivity;
import app.ui.LoginSelectActivity;
import app.ui.PasswordResetActivity;
import app.ui.ProfileSetupActivity;
import app.ui.RegisterActivity;
import app.ui.WebViewActivity;
import app.widget3.WebContainerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ysl.talk.R;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppUtil;
import unnamed.GlobalConfigStore;

/** Job: register (phone check, the checker page's code, password, profile set-up, landing) and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    static final String PHONE = "91234567";
    /** The account's number as the program sends it without a chosen country ("+0-"). */
    static final String MOBILE = "0-" + PHONE;

    @Test
    public void newPhoneRegistersSetsUpItsProfileAndLands() throws Exception {
        try (Program program = new Program()) {
            ProfileSetupActivity profile = register(program);
            assertEquals("Welcome to Talk", ((android.widget.TextView) Program.view(profile, R.id.axh)).getText().toString());
            profile.nicknameInput.setText("Mia");
            Program.tap(Program.view(profile, R.id.att), "1985-1-1");
            program.idle();
            unnamed.DatePickerModel birthday = (unnamed.DatePickerModel) profile.getSupportFragmentManager().findFragmentByTag("");
            OtherVersionLoginHomeJobTest.dragUpARow(program, birthday.monthWheel);
            Program.tap(((androidx.appcompat.app.AlertDialog) birthday.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE), "OK");
            Program.view(profile, R.id.a36).performClick();
            Program.tap(profile.submitButton, "Confirm");
            program.idle();
            program.until(() -> Shadows.shadowOf(program.app).peekNextStartedActivity() != null);  // the set-up's answers at the stand-in, late on a busy machine, open the landing
            HomeFragmentActivity landing = program.follow(profile, HomeFragmentActivity.class);
            assertEquals("Read the Talk terms", ((android.widget.TextView) Program.view(landing, R.id.b5j)).getText().toString());
            assertEquals("Mia", program.server.user(MOBILE).nick);
            assertEquals(1, program.server.user(MOBILE).sex);
            assertEquals("1985-2-1", program.server.user(MOBILE).birthday);
            assertTrue(program.server.user(MOBILE).avatar.length > 0);
        }
    }

    @Test
    public void emptyNicknameShowsItsErrorAndTheAccountKeepsTheDefaultName() throws Exception {
        try (Program program = new Program()) {
            ProfileSetupActivity profile = register(program);
            profile.nicknameInput.setText("");
            assertEquals(View.VISIBLE, profile.nicknameError.getVisibility());
            assertEquals("Enter a nickname", profile.nicknameError.getText().toString());
            Program.view(profile, R.id.a2j).performClick();
            Program.tap(profile.submitButton, "Confirm");
            program.idle();
            program.until(() -> Shadows.shadowOf(program.app).peekNextStartedActivity() != null);  // the set-up's answers at the stand-in, late on a busy machine, open the landing
            program.follow(profile, HomeFragmentActivity.class);
            assertEquals("User" + program.server.user(MOBILE).uid, program.server.user(MOBILE).nick);
        }
    }

    @Test
    public void phoneRegisteredMeanwhileIsRefused() throws Exception {
        try (Program program = new Program()) {
            RegisterActivity register = passwordStep(program);
            program.server.addUser(MOBILE, AppUtil.md5("other1"));
            register.passwordInput.setText("secret1");
            Program.tap(register.registerButton, "Register");
            program.idle();
            assertEquals("402:mobile already registered", ShadowToast.getTextOfLatestToast());
            assertFalse(register.isFinishing());
        }
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        try (Program program = new Program()) {
            program.server.addUser(MOBILE, AppUtil.md5("old123"));
            AccountLoginActivity login = phoneLogin(program);
            assertEquals(View.VISIBLE, login.loginButton.getVisibility());
            PasswordResetActivity reset = checkerPage(program, login, login.forgotPasswordButton, "Forgot password", PasswordResetActivity.class);
            reset.passwordInput.setText("new456");
            Program.tap(Program.view(reset, R.id.start4_reset_submit), "Reset password");
            program.idle();
            AccountLoginActivity again = program.follow(reset, AccountLoginActivity.class);
            assertEquals(PHONE, again.phoneInput.getText().toString());
            assertTrue(logsIn(program, "new456"));
            assertFalse(logsIn(program, "old123"));
        }
    }

    /** From the start to the phone login with the number typed and "next" pressed. */
    static AccountLoginActivity phoneLogin(Program program) throws Exception {
        GlobalConfigStore.getInstance().putString("latest_account", "");
        LoginSelectActivity choice = program.start(LoginSelectActivity.class);
        Program.view(choice, R.id.cc).performClick();
        AccountLoginActivity login = program.follow(choice, AccountLoginActivity.class);
        login.phoneInput.setText(PHONE);
        Program.tap(Program.view(login, R.id.az9), "Next");
        program.idle();
        program.until(() -> login.loginButton.isShown() && login.loginButton.getWidth() > 0 || login.loginHintView.isShown() && login.loginHintView.getWidth() > 0);  // the number's check at the stand-in (late on a busy machine) shows the password step or the offer to register
        return login;
    }

    /** A number without an account: the phone check offers registration, whose checker page leads to the password. */
    static RegisterActivity passwordStep(Program program) throws Exception {
        AccountLoginActivity login = phoneLogin(program);
        return checkerPage(program, login, login.loginHintView, "This number has no account yet. Tap to register", RegisterActivity.class);
    }

    /** Registers the number with a password, which opens the profile set-up. */
    static ProfileSetupActivity register(Program program) throws Exception {
        RegisterActivity register = passwordStep(program);
        register.passwordInput.setText("secret1");
        Program.tap(register.registerButton, "Register");
        program.idle();
        program.until(register::isFinishing);  // the registration's answer, late on a busy machine, closes the form into the profile set-up
        return program.follow(register, ProfileSetupActivity.class);
    }

    /**
     * Taps the view that opens the phone checker web page (it reads the word) and does what the page's script does: loading it sends a
     * code to the phone, the code read from the phone is sent back, and the access token it gives is handed to the app
     * through the page's JSInterface; the app then moves on to the given screen.
     */
    static <T extends Activity> T checkerPage(Program program, AccountLoginActivity login, View opener, String word, Class<T> next) throws Exception {
        Program.tap(opener, word);
        Intent pageIntent = Shadows.shadowOf(program.app).getNextStartedActivity();
        WebViewActivity page = (WebViewActivity) program.launch(pageIntent);
        WebView webView = page.webFragment.webContainer.webView;
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        get(url);
        String number = url.replaceAll(".*&mobile=([^&]*).*", "$1");
        String country = url.replaceAll(".*&country=\\+([^&]*).*", "$1");
        String token = get(url + "&code=" + program.server.smsCode(country + "-" + number)).getAsJsonObject().get("token").getAsString();
        ((WebContainerView.WebJSInterface) Shadows.shadowOf(webView).getJavascriptInterface("JSInterface"))
                .onGetTokenResult(token, number, country);
        Shadows.shadowOf(login).receiveResult(pageIntent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        return program.follow(login, next);
    }

    /** Whether the server takes a phone login of the account with the password, hashed as the program does. */
    static boolean logsIn(Program program, String password) throws Exception {
        JsonElement user = get(program.server.baseUrl() + "/index.php?action=login&account=" + MOBILE + "&passwd=" + AppUtil.md5(password));
        return user != null && user.isJsonObject();
    }

    static JsonElement get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("response_data");
        }
    }
}
