package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ui.MainActivity;
import app.ui.BackPhotoActivity;
import app.visitor.UserProfileActivity;
import app.widget4.TabBar2;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.MineFragment;

/** Jobs: edit my profile from the me tab; open another user's profile and follow them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    static final String MOBILE = "86-13800000021";

    /** The me tab's profile row opens the profile editing (the back photos' page) with my photos and its help; leaving it shows the me tab. */
    @Test
    public void profileEditingFromTheMeTabShowsMyPhotosAndEndsOnTheMeTab() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            String photo = program.server.baseUrl() + "/photo/back1.png";
            program.server.profile.backPhotos.put(program.server.user(MOBILE).uid, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(photo)));
            MainActivity main = program.start(MainActivity.class);
            showTab(program, main, 3);
            MineFragment me = (MineFragment) main.fragments.get(3);
            me.viewBinding.profile.performClick();
            BackPhotoActivity edit = program.follow(main, BackPhotoActivity.class);
            program.until(() -> BackPhotoActivity.getProfile(edit) != null && BackPhotoActivity.getProfile(edit).extraInfo != null);
            assertEquals(photo, BackPhotoActivity.getProfile(edit).extraInfo.path1);
            Program.tap(Program.view(edit, R.id.c7), "About back photos");  // its help row, laid out on a phone's screen
            program.back(program.follow(edit, app.ui.BackPhotoHelpActivity.class), edit);
            program.back(edit, main);
            assertEquals(3, main.pager.getCurrentItem());
            assertTrue(me.isResumed());
        }
    }

    /** The profile editing's top photo, its sheet's OK and a picked picture: the stand-in keeps it as my pending main photo and the page shows it under review. */
    @Test
    public void aPickedMainPhotoIsShownUnderReview() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            showTab(program, main, 3);
            ((MineFragment) main.fragments.get(3)).viewBinding.profile.performClick();
            BackPhotoActivity edit = program.follow(main, BackPhotoActivity.class);
            program.until(() -> BackPhotoActivity.getProfile(edit) != null);
            Program.view(edit, R.id.abd).performClick();  // the top photo
            program.idle();
            org.robolectric.Shadows.shadowOf(program.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
            Program.tap(((androidx.fragment.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("")).requireView().findViewById(R.id.b1r), "OK");
            android.content.Intent picker = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
            java.io.File picture = new java.io.File(program.app.getCacheDir(), "main.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            org.robolectric.Shadows.shadowOf(edit).receiveResult(picker, android.app.Activity.RESULT_OK,
                    new android.content.Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.List.of(picture.getPath()))));
            program.until(() -> edit.hintView.getText().length() > 0);
            assertEquals("Under review", edit.hintView.getText().toString());
            assertTrue(edit.hintView.isShown());
            assertEquals("Saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            String photo = program.server.profile.mainPhotos.get(program.server.user(MOBILE).uid);
            assertTrue(new java.net.URL(photo).openStream().readAllBytes().length > 0);
        }
    }

    @Test
    public void followingAnotherUserShowsOnTheirProfileAndInMyCounts() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            ApiServer.User other = program.server.addUser("86-13800000022", "x");
            other.nick = "Nora";
            UserProfileActivity profile = openProfile(program, main, other);
            assertEquals(other.nick, Program.<TextView>view(profile, R.id.title).getText().toString());
            Program.tap(Program.view(profile, R.id.abo), "Follow");
            program.idle();
            int myUid = program.server.user(MOBILE).uid;
            assertTrue(program.server.follows(myUid).contains(other.uid));
            program.until(() -> !Program.view(profile, R.id.abo).isSelected());  // the follow's answer, which the stand-in gives after its IM notice to them (late on a busy machine)
            assertFalse(Program.view(profile, R.id.abo).isSelected());
            Program.tap(Program.view(profile, R.id.b0f), "Chat");
            assertEquals(String.valueOf(other.uid), org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity().getExtras().get("opposite_uid").toString());
            leave(program, main);
            showTab(program, main, 3);
            assertEquals("1", ((MineFragment) main.fragments.get(3)).viewBinding.followCountText.getText().toString());
            ((MineFragment) main.fragments.get(3)).viewBinding.avatarIcon.performClick();  // my profile
            assertEquals("0", Program.<TextView>view(program.follow(main, UserProfileActivity.class), R.id.aw4).getText().toString());
            leave(program, main);
            assertEquals("1", Program.<TextView>view(openProfile(program, main, other), R.id.aw4).getText().toString());
        }
    }

    /** My own profile from the me tab's avatar: no follow, and my visitors counted. */
    @Test
    public void myOwnProfileFromTheMeTabOffersNoFollow() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            ApiServer.User visitor = program.server.addUser("86-13800000024", "x");
            program.get("action=login&account=86-13800000024&passwd=x");
            OtherVersionChatListsJobTest.visit(program, visitor, program.server.user(MOBILE));
            ((MineFragment) main.fragments.get(3)).viewBinding.avatarIcon.performClick();
            UserProfileActivity profile = program.follow(main, UserProfileActivity.class);
            assertEquals(program.server.user(MOBILE).nick, Program.<TextView>view(profile, R.id.title).getText().toString());
            assertEquals("1|Visitors", ProfileAreaJobTest.texts((View) Program.view(profile, R.id.b5q).getParent()));  // my visitors counted, as on the me tab
            assertEquals(View.GONE, Program.view(profile, R.id.a2i).getVisibility());
            assertFalse(Program.view(profile, R.id.b0f).isShown());  // no Chat with myself: it stands in the action bar
        }
    }

    /** Another user's follow reaches me as the service account's notice: its prompt's View profile opens their profile. */
    @Test
    public void aNewFollowersPromptOpensTheirProfile() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            ApiServer.User fan = program.server.addUser("86-13800000023", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000023&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.until(() -> unnamed.MessageListener.getInstance().loggedIn);
            program.post("/index.php", "action=user.subcribe&token=" + fan.token + "&_login_uid=" + fan.uid + "&touid=" + program.server.user(MOBILE).uid);
            program.idle();
            unnamed.TipDialog prompt = (unnamed.TipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(fan.nick + " followed you", prompt.messageView.getText().toString());
            Program.tap(prompt.positiveButton, "View profile");
            assertEquals(fan.uid, program.follow(main, UserProfileActivity.class).getIntent().getIntExtra("key_uid", 0));
        } finally {
            new ChatJobTest().forgetTheChat();  // the notice's conversation and the IM client go with the test
        }
    }

    static MainActivity signedIn(Program program) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        MainActivity main = program.start(MainActivity.class);
        showTab(program, main, 3);
        return main;
    }

    static void showTab(Program program, MainActivity main, int tab) {
        TabBar2 tabs = Program.view(main, R.id.ce);
        tabs.tabContainer.getChildAt(tab).performClick();
        program.idle();
    }

    /** A user's profile as a user finds it: the party tab's search for their nick, and their row. */
    static UserProfileActivity openProfile(Program program, MainActivity main, ApiServer.User user) throws Exception {
        showTab(program, main, 0);
        Program.tap(main.fragments.get(0).getView().findViewById(R.id.yp), "Search");
        search.SearchActivity page = program.follow(main, search.SearchActivity.class);
        page.edtSearch.setText(user.nick);
        Program.tap(page.viewBinding.tvSearch, "Search");
        program.until(() -> page.viewBinding.userSection.getChildCount() > 0);
        page.viewBinding.userSection.getChildAt(0).performClick();
        return program.follow(page, UserProfileActivity.class);
    }

    /** Back from the screens over the main screen, the latest first, as the back key does. */
    static void leave(Program program, MainActivity main) {
        java.util.List<android.app.Activity> open = new java.util.ArrayList<>(program.controllers.keySet());
        for (int i = open.size() - 1; open.get(i) != main; i--) {
            program.back(open.get(i), open.get(i - 1));
        }
    }
}
