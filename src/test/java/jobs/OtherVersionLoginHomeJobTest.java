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

/** Jobs of version B's sign-in, register and home screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionLoginHomeJobTest {
    static final String MOBILE = "0-91230035";

    /** Nothing in the program opens B's register form: opened by its intent (it reads no extras), it saves the profile, lands and closes. */
    @Test
    public void registerFormSavesTheProfileAndLands() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            RegisterActivity2 form = (RegisterActivity2) program.launch(new Intent(program.app, RegisterActivity2.class));
            form.etNick.setText("Lina");
            Program.view(form, R.id.a08).performClick();
            Program.tap(Program.view(form, R.id.aoz), "Submit");
            program.idle();
            program.until(form::isFinishing);  // the stand-in's answers to the save, late on a busy machine, close the form into home
            program.follow(form, app.country.HomeActivity.class);
            assertEquals("Lina", program.server.user(MOBILE).nick);
            assertEquals(1, program.server.user(MOBILE).sex);
            assertTrue(program.server.user(MOBILE).avatar.length > 0);
            assertTrue("no registerFinish at the server", program.server.user(MOBILE).registerFinished);
            assertTrue("the form stays open under home", form.isFinishing());
        }
    }

    /** A nickname the server refuses (10009) keeps the form open with its error, and the saved profile keeps its nickname. */
    @Test
    public void registerFormRefusedByTheServerKeepsTheSavedProfile() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            String nick = unnamed.UserCache.getInstance().getCurrentUser().nick;
            program.server.on("user.updateUInfo", call -> {
                throw new ApiServer.ApiError(10009, "nickname taken");
            });
            RegisterActivity2 form = (RegisterActivity2) program.launch(new Intent(program.app, RegisterActivity2.class));
            form.etNick.setText("Lina");
            Program.view(form, R.id.a08).performClick();
            Program.tap(Program.view(form, R.id.aoz), "Submit");
            program.idle();
            assertEquals(android.view.View.VISIBLE, form.etNicNameError.getVisibility());
            assertEquals(nick, unnamed.UserCache.getInstance().getCurrentUser().nick);
        }
    }

    /**
     * Nothing in the program opens B's login screen: opened by its intent, its Google button logs in at the stand-in
     * and opens its home screen, whose tab bar shows each page; its rooms tab lists the stand-in's rooms.
     */
    @Test
    public void googleLoginReachesTheHomeScreen() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(java.util.Map.of("rid", 3502, "title", "Home Tab Lounge"));
            LoginActivity login = openLogin(program);
            Program.view(login, R.id.a7w).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(101, signIn.requestCode);
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            program.until(login::isFinishing);  // the stand-in's answers to the login, late on a busy machine, close the login into home
            ApiServer.User user = program.server.usersByThirdParty.get("7:" + PlayServicesSignIn.ID);
            assertNotNull("no Google account at the server", user);
            assertEquals(user.uid, RcApplication.getInstance().getUid());
            Intent opened = started(program, app.country.HomeActivity.class);
            assertNotNull("the login opened no home screen", opened);
            app.country.HomeActivity home = (app.country.HomeActivity) program.launch(opened);
            assertTrue(home.getIntent().getBooleanExtra("extra_is_show_ad", false));
            assertTrue(login.isFinishing());
            app.ui2.TabBar bar = Program.view(home, R.id.cd);
            assertEquals(home.pages.size(), bar.container.getChildCount());
            for (int tab = home.pages.size() - 1; tab >= 0; tab--) {
                bar.container.getChildAt(tab).performClick();
                program.idle();
                assertEquals(tab, home.viewPager.getCurrentItem());
                assertTrue(home.pages.get(tab).isResumed() && home.pages.get(tab).getView().isShown());
            }
            ((app.widget4.ScalePagerView) home.pages.get(0).requireView().findViewById(R.id.ak7)).getPageView(1).performClick();
            program.until(() -> RoomJobTest.shows(home.pages.get(0).requireView(), "Home Tab Lounge"));
        }
    }

    /** Submitting before a gender is chosen asks for it on the picker sheet, its title and options worded; the pick and its confirm submit the form. */
    @Test
    public void registerFormAsksForTheGenderFirst() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            RegisterActivity2 form = (RegisterActivity2) program.launch(new Intent(program.app, RegisterActivity2.class));
            form.etNick.setText("");  // no nickname: its error shows
            for (int id : new int[] {R.id.ao7, R.id.aqd, R.id.a8g, R.id.alh, R.id.afd, R.id.aoi, R.id.ang, R.id.anj, R.id.u8, R.id.anh, R.id.u9, R.id.ani, R.id.alo, R.id.aoz}) {
                inView(program, Program.view(form, id));
            }
            assertEquals("Nickname|Male|Female", ((com.google.android.material.textfield.TextInputLayout) Program.view(form, R.id.afd)).getHint()
                    + "|" + ProfileAreaJobTest.texts(Program.view(form, R.id.zv)) + "|" + ProfileAreaJobTest.texts(Program.view(form, R.id.a08)));
            form.etNick.setText("Omar");
            inView(program, Program.view(form, R.id.h4));  // the birthday row, scrolled to
            Program.tap(Program.view(form, R.id.alp), "1985-1-1");
            program.idle();
            unnamed.DatePickerModel birthday = (unnamed.DatePickerModel) form.getSupportFragmentManager().findFragmentByTag("");
            dragUpARow(program, birthday.dayWheel);
            Program.tap(((androidx.appcompat.app.AlertDialog) birthday.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE), "OK");
            assertEquals("1985-1-2", ((android.widget.TextView) Program.view(form, R.id.alp)).getText().toString());
            Program.tap(Program.view(form, R.id.aoz), "Submit");
            program.idle();
            assertEquals("user" + program.server.user(MOBILE).uid, program.server.user(MOBILE).nick);  // nothing sent yet
            android.view.View sheet = form.pickerDialog.getView();
            assertNotNull("no gender picker", sheet);
            assertEquals("Gender|Male|Female|Confirm|", ChatJobTest.shown(sheet));
            for (int label : new int[] {R.id.awl, R.id.awm, R.id.awn}) {
                ProfilePagesJobTest.assertWhole(sheet.findViewById(label));
            }
            Program.tap(sheet.findViewById(R.id.a2j), "Male");
            Program.tap(sheet.findViewById(R.id.ayb), "Confirm");
            program.idle();
            program.until(form::isFinishing);  // the stand-in's answers to the save, late on a busy machine, close the form into home
            program.follow(form, app.country.HomeActivity.class);
            assertEquals("Omar", program.server.user(MOBILE).nick);
            assertEquals(0, program.server.user(MOBILE).sex);
            assertEquals("1985-1-2", program.server.user(MOBILE).birthday);
        }
    }

    /** Drags the birthday picker's wheel up a row, as a finger does: the wheel is whole on the screen, beside the others. */
    static void dragUpARow(Program program, app.widget4.WheelPicker wheel) {
        ProfilePagesJobTest.assertWhole(wheel);
        int y = wheel.getHeight() / 2, drag = wheel.itemHeight + android.view.ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        for (int[] touch : new int[][] {{0, android.view.MotionEvent.ACTION_DOWN, y}, {400, android.view.MotionEvent.ACTION_MOVE, y - drag}, {900, android.view.MotionEvent.ACTION_UP, y - drag}}) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, touch[0], touch[1], 5, touch[2], 0));
        }
        program.idle();
    }

    /** Scrolls the screen to the view, as a user does: it is whole on the screen, its words at a readable size. */
    static void inView(Program program, android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        program.idle();
        ProfilePagesJobTest.assertWhole(view);
        assertTrue(view + " words too small", !(view instanceof android.widget.TextView) || ((android.widget.TextView) view).getTextSize() >= 12 * view.getResources().getDisplayMetrics().scaledDensity);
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
            assertEquals("Sign-in failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, started(program, app.country.HomeActivity.class));
            assertTrue(!login.isFinishing());
        }
    }

    /**
     * The Facebook button opens Facebook's login (its SDK started by the app id that the manifest gives), whose page
     * can't sign in to an app here: left by the back key, it fails, and the login screen takes the failure as its
     * Google login does: it stays, with its toast.
     */
    @Test
    public void facebookLoginThatCantFinishStaysOnTheLoginScreen() throws Exception {
        try (Program program = new Program()) {
            LoginActivity login = openLogin(program);
            Program.tap(Program.view(login, R.id.a7v), "Log in with Facebook");
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            org.robolectric.android.controller.ActivityController<com.facebook.FacebookActivity> facebook =
                    org.robolectric.Robolectric.buildActivity(com.facebook.FacebookActivity.class, signIn.intent);
            shadowOf(facebook.get()).setCallingActivity(login.getComponentName());  // started for a result, as the system does
            facebook.setup();
            program.idle();
            android.app.Dialog page = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("no Facebook login page", page instanceof com.facebook.internal.WebDialog && page.isShowing());
            page.onBackPressed();
            program.idle();
            assertTrue(facebook.get().isFinishing());
            shadowOf(login).receiveResult(signIn.intent, shadowOf(facebook.get()).getResultCode(), shadowOf(facebook.get()).getResultIntent());
            program.idle();
            facebook.close();
            assertEquals("Sign-in failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, started(program, app.country.HomeActivity.class));
            assertTrue(!login.isFinishing());
        }
    }

    /** B's login screen names the app: with a saved login its title welcomes the user to it, and its agreement link opens the app's agreement. */
    @Test
    public void loginScreenNamesTheApp() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "secret1");
            program.start(MainActivity.class);
            LoginActivity login = (LoginActivity) program.launch(new Intent(program.app, LoginActivity.class));
            assertEquals("Welcome to Talk", login.titleText.getText().toString());
            Program.tap(login.agreementText, "By logging in you agree to the User Agreement");
            Intent page = started(program, app.ui.WebViewActivity.class);
            assertNotNull("the agreement link opened no page", page);
            assertEquals("Talk User Agreement", page.getStringExtra("actionbar_title"));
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
            program.until(login::isFinishing);  // the stand-in's answers to the login, late on a busy machine, close the login into its container screen
            Intent next = started(program, app.ui.ContainerActivity.class);
            assertNotNull("the login opened no container screen", next);
            assertTrue(login.isFinishing());
            app.ui.ContainerActivity container = (app.ui.ContainerActivity) program.launch(next);
            assertNotNull(container.getSupportFragmentManager().findFragmentById(R.id.lo));
        }
    }

    /** Signed out, B's home screen (by its intent: nothing opens it so) has a games tab, titled as such, that shows the game list. */
    @Test
    public void signedOutHomeShowsItsGamesTab() throws Exception {
        try (Program program = new Program()) {
            unnamed.LoginRequests.logout();  // no login kept from an earlier test (the program's logout)
            program.start(Activity.class);
            app.country.HomeActivity home = (app.country.HomeActivity) program.launch(new Intent(program.app, app.country.HomeActivity.class));
            app.ui2.TabBar bar = Program.view(home, R.id.cd);
            assertEquals("Home|Games|Live|Moments|Me", ProfileAreaJobTest.texts(bar.container));
            Program.tap(bar.container.getChildAt(1), "Games");
            program.idle();
            assertTrue(home.pages.get(home.viewPager.getCurrentItem()) instanceof unnamed.GameListFragment);
        }
    }

    /**
     * B's home screen's Live tab (opened by its intent after a saved login): its first tab, the country picker, lists
     * the stand-in's countries in its hot strip and grid, a hot country opens the grid of its rooms, and a country
     * pressed in its "more" dialog and confirmed opens that country's page; the strip's second title shows the second
     * page.
     */
    @Test
    public void homeTabsPickACountry() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(java.util.Map.of("rid", 3501, "title", "Lagos Nights", "country", "NG", "game_type", 1, "passwd", "2468"));
            program.savedAccount(MOBILE, "secret1");
            unnamed.HomeTabsFragment tabs = liveTab(program);
            android.app.Activity main = tabs.requireActivity();
            ApiServer.User guest = program.server.addUser("0-91230036", "x");
            com.tencent.imsdk.v2.V2TIMManager.getInstance().login(String.valueOf(guest.uid), guest.token, null);  // in the room, from their own device
            com.tencent.imsdk.v2.V2TIMManager.getInstance().joinGroup("3501", null, null);
            com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
            assertEquals("Countries|More", ProfileAreaJobTest.texts(tabs.viewBinding.tabLayout));
            app.country2.CountryPickerFragment picker = (app.country2.CountryPickerFragment) tabs.pages.get(tabs.viewBinding.viewPager.getCurrentItem());
            assertEquals(java.util.List.of("Nigeria", "Singapore"), ProfileAreaJobTest.rowTexts(picker.binding.hotList));
            assertEquals(java.util.List.of("Nigeria", "Singapore"), ProfileAreaJobTest.rowTexts(picker.binding.countryList));

            picker.binding.hotList.getChildAt(0).performClick();
            app.country2.CountryListActivity nigeria = program.follow(main, app.country2.CountryListActivity.class);
            program.idle();
            java.util.List<?> rooms = ((unnamed.RecyclerAdapter<?, ?>) nigeria.binding.recyclerView.getAdapter()).getData();
            assertEquals(3501, ((unnamed.ChatRoom) rooms.get(0)).getRoomId());
            android.view.View row = nigeria.binding.recyclerView.getChildAt(0);  // its user count, game and lock, as the stand-in has them
            assertEquals("1|Chat|", ChatJobTest.shown(row));
            assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.u2).getVisibility());

            Program.tap(picker.binding.hotMore, "More");
            program.idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.picker_list);
            android.view.View singapore = list.getChildAt(1);
            long now = android.os.SystemClock.uptimeMillis();
            singapore.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            singapore.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            Program.tap(dialog.findViewById(R.id.picker_confirm), "Open country");
            Intent page = started(program, countrypage.CountryPageActivity.class);
            assertNotNull("the pick opened no country page", page);
            assertEquals("SG", page.getStringExtra("country_id"));
            assertTrue(!dialog.isShowing());

            Program.tap(tabs.viewBinding.tabLayout.getChildAt(1), "More");
            program.idle();
            assertTrue(tabs.pages.get(tabs.viewBinding.viewPager.getCurrentItem()) instanceof unnamed.SecondPageFragment);
        }
    }

    /** With no countries at the server, the country picker hides its hot section with its "more": nothing to open. */
    @Test
    public void countryPickerWithoutCountriesHidesItsHotSection() throws Exception {
        try (Program program = new Program()) {
            program.server.roomCountries.clear();
            program.savedAccount(MOBILE, "secret1");
            unnamed.HomeTabsFragment tabs = liveTab(program);
            app.country2.CountryPickerFragment picker = (app.country2.CountryPickerFragment) tabs.pages.get(tabs.viewBinding.viewPager.getCurrentItem());
            assertEquals(android.view.View.GONE, picker.binding.hotHeader.getVisibility());
            assertEquals(android.view.View.GONE, picker.binding.hotList.getVisibility());
            assertEquals(0, picker.binding.countryList.getAdapter().getItemCount());
            assertEquals(android.view.View.GONE, picker.binding.hotMore.getVisibility());  // no "More" for a user to tap
        }
    }

    /** B's home screen (nothing in the program opens it but B's login, itself opened by intent), by its intent, on its Live tab. */
    static unnamed.HomeTabsFragment liveTab(Program program) throws Exception {
        program.start(MainActivity.class);
        app.country.HomeActivity home = (app.country.HomeActivity) program.launch(new Intent(program.app, app.country.HomeActivity.class));
        Program.tap(Program.<app.ui2.TabBar>view(home, R.id.cd).container.getChildAt(1), "Live");
        program.idle();
        return (unnamed.HomeTabsFragment) home.pages.get(home.viewPager.getCurrentItem());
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
