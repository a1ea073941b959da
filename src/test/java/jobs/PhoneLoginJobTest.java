package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import app.common.RcApplication;
import app.ui.AccountLoginActivity;
import app.ui.LoginSelectActivity;
import app.ui.MainActivity;
import com.ysl.talk.R;
import country.CountryPickerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import unnamed.AppUtil;
import unnamed.GlobalConfigStore;

/** Job: log in with phone number, country code and password (AccountLoginActivity, from the login choice). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobTest {
    static final String PASSWORD = "secret12";

    /** The saved account outlives a test in the store's singleton: the next test starts as a new user. */
    @After
    public void forgetSavedAccount() {
        GlobalConfigStore.getInstance().putString("latest_account", "");
    }

    /** From the start to the login choice, its phone login, the first country of the picker (+1), a number and "next". */
    static AccountLoginActivity enterPhone(Program program, String phone) throws Exception {
        GlobalConfigStore.getInstance().putString("latest_account", "");
        LoginSelectActivity choice = program.start(LoginSelectActivity.class);
        Program.view(choice, R.id.cc).performClick();
        AccountLoginActivity login = program.follow(choice, AccountLoginActivity.class);
        Program.view(login, R.id.j5).performClick();
        CountryPickerActivity picker = program.follow(login, CountryPickerActivity.class);
        ListView countries = picker.presenter.listView;
        Shadows.shadowOf(countries).populateItems();
        countries.getChildAt(0).findViewById(R.id.qz).performClick();
        Shadows.shadowOf(login).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        login.phoneInput.setText(phone);
        Program.tap(Program.view(login, R.id.az9), "Next");
        program.idle();
        return login;
    }

    static AccountLoginActivity logIn(Program program, String password) throws Exception {
        program.server.addUser("1-5550100", AppUtil.md5(PASSWORD));
        AccountLoginActivity login = enterPhone(program, "5550100");
        program.until(() -> login.loginButton.isShown() && login.loginButton.getWidth() > 0);  // the password step, laid out, which the number's check at the stand-in opens (late on a busy machine)
        login.passwordInput.setText(password);
        Program.tap(Program.view(login, R.id.c3), "Log in");
        program.idle();
        return login;
    }

    @Test
    public void phoneAndPasswordOpenTheMainScreen() throws Exception {
        try (Program program = new Program()) {
            AccountLoginActivity login = logIn(program, PASSWORD);
            program.until(login::isFinishing);  // the stand-in's answers to the login, late on a busy machine, close the login into the main screen
            Intent next = Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("+1-5550100", GlobalConfigStore.getInstance().getLatestAccount().phone);
        }
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        try (Program program = new Program()) {
            AccountLoginActivity login = logIn(program, "wrong1");
            program.until(() -> ShadowToast.getTextOfLatestToast() != null);  // the login's refusal, which the stand-in answers late on a busy machine
            assertEquals(login.getString(R.string.toast_error_code, 401), ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
            assertNull(Shadows.shadowOf(program.app).getNextStartedActivity());
        }
    }

    /** The server list fetched before the login fails: an HTTP error (the server's fault), then no server at all. */
    @Test
    public void unreachableServerShowsTheNetworkErrorAndStays() throws Exception {
        try (Program program = new Program()) {
            program.server.addUser("1-5550100", AppUtil.md5(PASSWORD));
            AccountLoginActivity login = enterPhone(program, "5550100");
            program.until(() -> login.loginButton.isShown() && login.loginButton.getWidth() > 0);  // the password step, laid out, which the number's check at the stand-in opens (late on a busy machine)
            login.passwordInput.setText(PASSWORD);
            program.server.on("preArea.getServer", call -> { throw new IllegalStateException("down"); });
            Program.tap(Program.view(login, R.id.c3), "Log in");
            program.idle();
            assertEquals(login.getString(R.string.oc), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            program.server.stop();
            Program.tap(Program.view(login, R.id.c3), "Log in");
            program.idle();
            assertEquals(login.getString(R.string.oc), ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(program.app).getNextStartedActivity());
        }
    }

    @Test
    public void emptyPhoneShowsTheErrorAndNoPasswordStep() throws Exception {
        try (Program program = new Program()) {
            AccountLoginActivity login = enterPhone(program, " ");
            assertEquals(login.getString(R.string.a9k), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, login.loginButton.getVisibility());
        }
    }

    /** A start whose last login was by phone (logged out since) opens the phone login with the number. */
    @Test
    public void savedPhoneLoginStartsAtThePhoneLogin() throws Exception {
        try (Program program = new Program()) {
            GlobalConfigStore.getInstance().putString("latest_account", "{\"type\":1,\"phone\":\"+1-5550100\"}");
            AccountLoginActivity login = program.start(AccountLoginActivity.class);
            assertEquals("5550100", login.phoneInput.getText().toString());
        }
    }
}
