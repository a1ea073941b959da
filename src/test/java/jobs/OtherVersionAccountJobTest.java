/*
 * Starts the program with a saved login and opens account screens directly by intent, checking
 * each against the in-process server and the saved preferences. It covers the account settings
 * rows (blacklist paging, reminder switches, hidden settings, linked accounts, Facebook linking,
 * privacy policy, clear cache, log out), then the zone picker, a room's level page, the beauty
 * options, the gift-spending list, the user sheet and the medal detail. Many tests sign in through
 * signedIn, which sets the account's noble level at the server before the main screen starts. The
 * two sheet tests inside a room borrow VoiceRoomJobTest's enter, and call its leave in finally
 * only when a program was made.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.ui.AccountBindingActivity;
import app.ui.AccountSettingsActivity;
import app.ui.MainActivity;
import app.ui.MessageListActivity;
import app.ui.PrivacySettingsActivity;
import app.ui.PrivacySettingsActivity2;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import unnamed.ChatPrefs;

/**
 * Screens of another version (B) that nothing in the program opens, opened by intent after the program's start with a
 * saved login: the account settings and the screens that its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionAccountJobTest {
    /**
     * Mobile of the signed-in account; tests look up its server user by it to read its uid or
     * change its fields.
     */
    static final String MOBILE = "86-13800000036";

    /** The program started to its main screen by a saved login of a user of the given noble level. */
    static MainActivity signedIn(Program program, int nobleLevel) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        // Set at the server before start, so screens opened afterwards read this level; 0 hides
        // the hidden settings row and 6 shows it, as the tests below check.
        program.server.user(MOBILE).nobleLevel = nobleLevel;
        return program.start(MainActivity.class);
    }

    static AccountSettingsActivity accountSettings(Program program, MainActivity main) throws Exception {
        // Launched directly by an intent whose context is main.
        return (AccountSettingsActivity) program.launch(new Intent(main, AccountSettingsActivity.class));
    }

    /**
     * 25 blocked users fill the blacklist: the first page shows 20, and scrolling to its last row
     * loads the other 5.
     */
    @Test
    public void accountSettingsListsTheBlacklistPageByPage() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program, 0);
            int myUid = program.server.user(MOBILE).uid;
            // The server's blacklist set for the user is created if absent, then filled in order.
            java.util.Set<Integer> blocked = program.server.blacklists.computeIfAbsent(myUid, k -> new java.util.concurrent.ConcurrentSkipListSet<>());
            for (int i = 0; i < 25; i++) {
                // Mobiles run from 86-13900031000 (i = 0) to 86-13900031024, so the first row is
                // the user made at i = 0.
                blocked.add(program.server.addUser("86-1390003" + (1000 + i), "x").uid);
            }
            AccountSettingsActivity settings = accountSettings(program, main);
            assertEquals(View.GONE, Program.view(settings, R.id.cy).getVisibility());  // no hidden settings below noble level 5
            SettingsJobTest.tapRow(settings, R.id.cp, "Blacklist");
            MessageListActivity list = program.follow(settings, MessageListActivity.class);
            ApiServer.User first = program.server.user("86-13900031000");
            assertEquals(first.nick, ProfileAreaJobTest.rowTexts(list.recyclerView).get(0));
            // One page of 20 rows.
            assertEquals(20, list.items.size());
            // Reaching row 19, the last of the page, fetches the next page: 20 + 5 = 25.
            list.recyclerView.scrollToPosition(19);
            program.idle();
            assertEquals(25, list.items.size());
        }
    }

    /**
     * With nothing added at the server, the list shows its empty view and no rows.
     */
    @Test
    public void anEmptyBlacklistShowsItsMessage() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 0));
            SettingsJobTest.tapRow(settings, R.id.cp, "Blacklist");
            MessageListActivity list = program.follow(settings, MessageListActivity.class);
            assertEquals(View.VISIBLE, list.emptyView.getVisibility());
            assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        }
    }

    /**
     * The Sound switch starts on; tapping it stores false under ysl__remind_sound (read with
     * default true), and the reopened page shows it off while cx stays on.
     */
    @Test
    public void privacyRowKeepsTheReminderSwitches() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 0));
            SettingsJobTest.tapRow(settings, R.id.cu, "Reminders");
            PrivacySettingsActivity privacy = program.follow(settings, PrivacySettingsActivity.class);
            assertTrue(Program.view(privacy, R.id.cv).isSelected());
            Program.tap(Program.view(privacy, R.id.cv), "Sound");
            assertFalse(ChatPrefs.getInstance().getBoolean("ysl__remind_sound", true));
            privacy.finish();
            SettingsJobTest.tapRow(settings, R.id.cu, "Reminders");
            privacy = program.follow(settings, PrivacySettingsActivity.class);
            // The reopened page reads the stored false.
            assertFalse(Program.view(privacy, R.id.cv).isSelected());
            assertTrue(Program.view(privacy, R.id.cx).isSelected());
        }
    }

    /**
     * Level 6 shows the row; the page stores its switches at the server and reads them back from
     * there when reopened.
     */
    @Test
    public void hiddenSettingsOfANobleUserAreKeptAtTheServer() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 6));
            int uid = program.server.user(MOBILE).uid;
            SettingsJobTest.tapRow(settings, R.id.cy, "Hidden settings");
            PrivacySettingsActivity2 hidden = program.follow(settings, PrivacySettingsActivity2.class);
            // al_ shows and asu is gone for this user.
            assertEquals(View.VISIBLE, Program.view(hidden, R.id.al_).getVisibility());
            assertEquals(View.GONE, Program.view(hidden, R.id.asu).getVisibility());
            Program.view(hidden, R.id.aq1).performClick();
            program.idle();
            assertTrue(Program.view(hidden, R.id.aq1).isSelected());
            // After the tap the server holds online 1 and the other three keys 0.
            assertEquals(Map.of("online", 1, "ranking", 0, "act_ranking", 0, "refuse_accost", 0), program.server.settings.hidden.get(uid));

            // Only the server's ranking changes, so the reopened page must take its state from the
            // server.
            program.server.settings.hidden.get(uid).put("ranking", 1);
            hidden.finish();
            SettingsJobTest.tapRow(settings, R.id.cy, "Hidden settings");
            hidden = program.follow(settings, PrivacySettingsActivity2.class);
            // Both the tapped switch and the ranking switch are on.
            assertTrue(Program.view(hidden, R.id.aq1).isSelected() && Program.view(hidden, R.id.ar1).isSelected());
        }
    }

    /**
     * The linked accounts (the account settings' row): each row's label, state and unlink prompt name the account that
     * its code reads and opens (Google, phone, Facebook); a Google account linked on the page that the Google row's
     * prompt opens shows there as linked when the user comes back.
     */
    @Test
    public void linkedAccountsNameEachRowsAccountAndShowAGoogleAccountLinkedFromThere() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 0));
            SettingsJobTest.tapRow(settings, R.id.co, "Linked accounts");
            AccountBindingActivity binding = program.follow(settings, AccountBindingActivity.class);
            // The rows' parent, read as one text in order.
            View rows = (View) binding.phoneLabel.getParent();
            // All three rows start unlinked.
            assertEquals("Linked accounts|Google account|Not linked|Phone number|Not linked|Facebook account|Not linked|", ChatJobTest.shown(rows));
            // wechatButton's prompt names Facebook, and confirming it leads to the Facebook page.
            Program.tap(binding.wechatButton, "Not linked");
            program.idle();  // its question laid out
            assertEquals("Unlink Facebook account|Unlink this Facebook account?|Cancel|Unlink|", ChatJobTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            Program.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Unlink");
            // follow finds the Facebook page started from binding; back returns to binding.
            program.back(program.follow(binding, app.account.bind.FacebookBindActivity.class), binding);

            // phoneButton's prompt names Google, and confirming it opens the Google linking page.
            Program.tap(binding.phoneButton, "Not linked");
            program.idle();
            assertEquals("Unlink Google account|Unlink this Google account?|Cancel|Unlink|", ChatJobTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            Program.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Unlink");
            app.account.bind.AccountBindActivity google = program.follow(binding, app.account.bind.AccountBindActivity.class);
            Program.tap(google.binding.bindButton, "Link");
            // Link starts the sign-in for a result; the test answers it with RESULT_OK and the
            // intent that PlayServicesSignIn.answer builds from the request.
            org.robolectric.shadows.ShadowActivity.IntentForResult signIn = org.robolectric.Shadows.shadowOf(google).getNextStartedActivityForResult();
            org.robolectric.Shadows.shadowOf(google).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, com.google.android.gms.auth.api.signin.PlayServicesSignIn.answer(signIn.intent));
            program.idle();
            // After the idle, the server maps the third-party key for this Google ID to the
            // signed-in user.
            assertEquals(program.server.user(MOBILE), program.server.usersByThirdParty.get("7:" + com.google.android.gms.auth.api.signin.PlayServicesSignIn.ID));
            program.back(google, binding);
            // The Google row now reads Linked on the same page, without reopening it.
            assertEquals("Linked accounts|Google account|Linked|Phone number|Not linked|Facebook account|Not linked|", ChatJobTest.shown(rows));
        }
    }

    /**
     * The Facebook row's page (opened by its unlink prompt) speaks of a Facebook account: its description and button, which
     * starts Facebook's login, the linking progress and toast once that login answers, its unlink prompt and the unlinked toast.
     */
    @Test
    public void theFacebookPageSpeaksOfLinkingAFacebookAccount() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 0));
            SettingsJobTest.tapRow(settings, R.id.co, "Linked accounts");
            AccountBindingActivity binding = program.follow(settings, AccountBindingActivity.class);
            // The Facebook row's prompt, confirmed, is the way to the Facebook page.
            Program.tap(binding.wechatButton, "Not linked");
            program.idle();
            Program.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "Unlink");
            app.account.bind.FacebookBindActivity facebook = program.follow(binding, app.account.bind.FacebookBindActivity.class);
            // Title, heading, description and button, in order.
            assertEquals("Link account|Link account|Link a Facebook account to sign in with it|Link|", ChatJobTest.shown(facebook.binding.getRoot()));
            Program.tap(facebook.binding.bindButton, "Link");
            Intent login = org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity();
            // login is null-checked, so a missing start fails as null against the expected class
            // name.
            assertEquals(com.facebook.FacebookActivity.class.getName(), login == null ? null : login.getComponent().getClassName());
            // Called directly with a token, an ID and a name.
            facebook.onSocialLoginSuccess("fb-token", "fb-1", "Me");  // the Facebook SDK's answer to the login
            // The progress dialog is up at once, before the idle lets the link finish.
            assertEquals("Linking…", org.robolectric.Shadows.shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            program.idle();
            assertEquals("Linked", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            Program.tap(facebook.binding.unbindButton, "Unlink");
            program.idle();
            // With no phone linked, Unlink asks first.
            assertEquals("Unlink|Unlink this account?|Cancel|Unlink|", ChatJobTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            // Cancelled, so nothing is unlinked.
            ShadowDialog.getLatestDialog().cancel();
            ChatPrefs.getInstance().putString("ysl__bind_mobile", MOBILE);  // a phone linked before: unlinked straight away
            // With a mobile saved under ysl__bind_mobile, Unlink goes ahead with no prompt.
            Program.tap(facebook.binding.unbindButton, "Unlink");
            program.idle();
            assertEquals("Unlinked", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ChatPrefs.instance = null;  // the next test's device has no phone linked
        }
    }

    /** The Privacy Policy row opens its page under its name; Clear cache and Log out ask in their own words, then clear and log out. */
    @Test
    public void clearCacheAndLogOutAskInTheirOwnWords() throws Exception {
        try (Program program = new Program()) {
            AccountSettingsActivity settings = accountSettings(program, signedIn(program, 0));
            // The Privacy Policy row starts a page whose actionbar_title extra is its name.
            Program.view(settings, R.id.cz).performClick();
            assertEquals("Privacy Policy", org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity().getStringExtra("actionbar_title"));

            // Clear cache asks "Clear the cache?" and, once confirmed, toasts "Cache cleared".
            SettingsJobTest.tapRow(settings, R.id.cr, "Clear cache");
            program.idle();  // its question laid out
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("Clear the cache?|Cancel|Clear|", ChatJobTest.shown(ask.getWindow().getDecorView()));
            Program.tap(ask.findViewById(R.id.ui_dialog_positive), "Clear");
            program.idle();
            assertEquals("Cache cleared", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            SettingsJobTest.tapRow(settings, R.id.cs, "Log out");
            program.idle();
            ask = ShadowDialog.getLatestDialog();
            assertEquals("Log out of your account?|Cancel|Log out|", ChatJobTest.shown(ask.getWindow().getDecorView()));
            Program.tap(ask.findViewById(R.id.ui_dialog_positive), "Log out");
            program.idle();
            // After log out, no latest account is kept.
            assertEquals(null, unnamed.GlobalConfigStore.getInstance().getLatestAccount());
        }
    }

    @Test
    public void optionPickerListsTheZonesAndReturnsThePick() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            // The zone held at the server, which the current-zone view shows instead of the
            // Beijing passed in extra_name.
            program.server.user(MOBILE).zone = "Shanghai";
            MainActivity main = program.start(MainActivity.class);
            app.ui.OptionPickerActivity picker = (app.ui.OptionPickerActivity) program.launch(new Intent(main, app.ui.OptionPickerActivity.class)
                    .putExtra("extra_type", 2).putExtra("extra_name", "Beijing"));
            assertEquals("Shanghai", Program.<TextView>view(picker, R.id.cp).getText().toString());
            android.widget.GridLayout hot = Program.view(picker, R.id.cr), all = Program.view(picker, R.id.cq);
            // The two grids list the hot zones and the rest, read in child order by texts.
            assertEquals(java.util.List.of("Beijing", "Shanghai"), java.util.List.of(texts(hot)));
            assertEquals(java.util.List.of("Guangzhou", "Shenzhen"), java.util.List.of(texts(all)));
            // Picking the first of the rest finishes the picker with Guangzhou and id 3 in its
            // result.
            all.getChildAt(0).performClick();
            assertTrue(picker.isFinishing());
            Intent result = org.robolectric.Shadows.shadowOf(picker).getResultIntent();
            assertEquals("Guangzhou", result.getStringExtra("extra_name"));
            assertEquals(3, result.getIntExtra("extra_id", 0));
        }
    }

    @Test
    public void levelPageShowsTheRoomsLevelAndItsRewardIsClaimed() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            program.server.addRoom(Map.of("rid", 3601, "title", "Level Talk", "owner", uid));
            program.server.giftCoinsOfRooms.put(3601, 1500L);
            MainActivity main = program.start(MainActivity.class);
            ((unnamed.PartyTabFragment) main.fragments.get(0)).viewPager.setCurrentItem(1);
            program.idle();
            ui.RoomActivity room = RoomJobTest.tap(program, main, "Level Talk");
            // The level page is added straight into the room's content view.
            unnamed.LevelFragment level = new unnamed.LevelFragment();
            room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, level).commitNow();
            program.idle();
            assertEquals("LV.1", level.binding.currentLevelText.getText().toString());
            assertEquals("LV.2", level.binding.nextLevelText.getText().toString());
            assertEquals(12, level.binding.progressBar.getProgress());
            // Coins before the claim, 0 if none were set.
            long coins = program.server.coins.getOrDefault(uid, 0L);
            Program.tap(level.binding.claimButton, "Claim");
            program.idle();
            assertEquals(coins + 100, (long) program.server.coins.get(uid));
            assertEquals("Claimed", level.binding.claimButton.getText().toString());
            assertFalse(level.binding.claimButton.isClickable());
        }
    }

    @Test
    public void beautyPageListsItsFeaturesAndKeepsTheChoice() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program, 0);
            unnamed.BeautyFragment beauty = new unnamed.BeautyFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, beauty).commitNow();
            program.idle();
            assertEquals(java.util.List.of("Contrast", "Whiten", "Smooth", "Rosy", "Sharpen"), ProfileAreaJobTest.rowTexts(beauty.viewBinding.featureList));
            // Mode 2 is chosen, beauty is switched on, then the second feature is picked.
            beauty.getView().findViewById(R.id.rb_mode_value_2).performClick();
            Program.tap(beauty.viewBinding.enableSwitch, "Beauty");
            beauty.viewBinding.featureList.findViewHolderForAdapterPosition(1).itemView.performClick();
            // With a feature picked, the mode group hides and the level seek bar shows.
            assertEquals(View.GONE, beauty.viewBinding.modeGroup.getVisibility());
            assertEquals(View.VISIBLE, beauty.viewBinding.levelSeekBar.getVisibility());

            // A new instance after removal must read the choices back from storage kept outside
            // the fragment.
            main.getSupportFragmentManager().beginTransaction().remove(beauty).commitNow();
            unnamed.BeautyFragment again = new unnamed.BeautyFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
            program.idle();
            assertEquals(R.id.rb_mode_value_2, again.viewBinding.modeGroup.getCheckedRadioButtonId());
            assertTrue(again.viewBinding.enableSwitch.isChecked());
            Program.tap(again.viewBinding.resetButton, "Reset");
            assertEquals(R.id.rb_mode_value_1, again.viewBinding.modeGroup.getCheckedRadioButtonId());
            assertFalse(again.viewBinding.enableSwitch.isChecked());
        }
    }

    @Test
    public void taskListShowsTheUsersByTheirGiftsAndOwnRowOpensTheProfile() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            ApiServer.User me = program.server.user(MOBILE), first = program.server.addUser("86-13800000361", "x"), third = program.server.addUser("86-13800000362", "x");
            first.nick = "Gold";
            first.nobleLevel = 7;
            program.server.giftCoinsSpent.putAll(Map.of(first.uid, 900L, me.uid, 500L, third.uid, 100L));
            MainActivity main = program.start(MainActivity.class);
            unnamed.TaskListFragment tasks = unnamed.TaskListFragment.Companion.create(0);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).hide(tasks).commitNow();  // loaded as a page kept by its host
            program.until(() -> unnamed.TaskListFragment.accessAdapter(tasks).getData().size() == 3);
            main.getSupportFragmentManager().beginTransaction().show(tasks).commitNow();  // then shown
            program.idle();
            // Ranked by coins spent, most first.
            assertEquals(java.util.List.of("1|Gold|900", "2|" + me.nick + "|500", "3|" + third.nick + "|100"), ProfileAreaJobTest.rowTexts(tasks.viewBinding.recyclerView));
            assertEquals("Gold", tasks.viewBinding.tvTopName.getText().toString());
            assertEquals("3", tasks.viewBinding.tvTopCount.getText().toString());
            assertEquals("Lv.7", tasks.viewBinding.topBadge.getText().toString());
            // The signed-in user's own total.
            assertEquals("500", tasks.viewBinding.tvSelfValue.getText().toString());
            assertEquals(View.VISIBLE, tasks.viewBinding.tvSelfValue.getVisibility());
            assertFalse("the empty notice shows over the rows", tasks.header.isShown());
            assertFalse("a loading line shows over the rows", tasks.pageStatus.isShown());
            // The self avatar opens the visitor profile of the signed-in user.
            tasks.viewBinding.ivSelfAvatar.performClick();
            Intent profile = org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(app.visitor.UserProfileActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(me.uid, profile.getIntExtra("key_uid", 0));
        }
    }

    @Test
    public void taskListLoadsItsNextPageAtItsEnd() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            for (int i = 0; i < 25; i++) {
                // User i spends 1000 - i, so i = 24 (86-13900361024) spends 976 and ranks 25th.
                program.server.giftCoinsSpent.put(program.server.addUser("86-1390036" + (1000 + i), "x").uid, 1000L - i);
            }
            MainActivity main = program.start(MainActivity.class);
            unnamed.TaskListFragment tasks = unnamed.TaskListFragment.Companion.create(0);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();
            program.idle();
            androidx.recyclerview.widget.RecyclerView list = tasks.viewBinding.recyclerView;
            assertEquals(20, list.getAdapter().getItemCount());
            // Row 19, the first page's last, loads the next 5.
            list.scrollToPosition(19);
            program.idle();
            assertEquals(25, list.getAdapter().getItemCount());
            list.scrollToPosition(24);
            program.idle();
            java.util.List<String> rows = ProfileAreaJobTest.rowTexts(list);
            // The last row: rank 25, the i = 24 user, 976.
            assertEquals("25|" + program.server.user("86-13900361024").nick + "|976", rows.get(rows.size() - 1));
        }
    }

    /**
     * Reads each child's text in child order; every child must be a TextView, or the cast throws.
     */
    static String[] texts(android.view.ViewGroup group) {
        String[] texts = new String[group.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) group.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    /** Version B's user sheet (ProfileDialog), shown over the main screen for a user of the stand-in as its newInstance takes them. */
    static unnamed.ProfileDialog profileSheet(Program program, MainActivity main, int uid) {
        // Shown through the main screen's fragment manager and laid out by the idle before it is
        // returned.
        unnamed.ProfileDialog sheet = unnamed.ProfileDialog.newInstance(uid, null);
        sheet.show(main.getSupportFragmentManager(), "profile");
        program.idle();
        return sheet;
    }

    @Test
    public void profileSheetShowsTheUserFollowsThemAndItsAvatarOpensTheirProfile() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program, 0);
            ApiServer.User me = program.server.user(MOBILE), other = program.server.addUser("86-13800000363", "x");
            other.nick = "Sheet";
            unnamed.ProfileDialog sheet = profileSheet(program, main, other.uid);
            // The dialog's root view, found from the nick's view, holds every control checked
            // below.
            View content = sheet.requireDialog().findViewById(R.id.al1).getRootView();
            assertEquals("Sheet", ((TextView) content.findViewById(R.id.al1)).getText().toString());
            assertEquals(program.app.getString(R.string.aat), ((TextView) content.findViewById(R.id.an8)).getText().toString());
            assertEquals(View.VISIBLE, content.findViewById(R.id.ajt).getVisibility());  // another user: reported from here
            Program.tap(content.findViewById(R.id.a05), "Follow");
            // Waits for the follow's label, then idles so the request's answer is handled before
            // the server is checked.
            program.until(() -> program.app.getString(R.string.aau).equals(((TextView) content.findViewById(R.id.an8)).getText().toString()));
            program.idle();
            assertTrue(program.server.follows(me.uid).contains(other.uid));
            assertEquals(program.app.getString(R.string.aau), ((TextView) content.findViewById(R.id.an8)).getText().toString());
            Program.tap(content.findViewById(R.id.ajt), "Report");  // the report page, on the user
            // The report URL ends with the user's uid and "&source=2".
            assertEquals(unnamed.UrlConfig.reportUrl + other.uid + "&source=2",
                    program.follow(main, app.ui.WebViewActivity.class).getIntent().getStringExtra("base_webview_url"));
            // The avatar eo opens the profile and closes the sheet.
            content.findViewById(R.id.eo).performClick();
            app.visitor.UserProfileActivity profile = program.follow(main, app.visitor.UserProfileActivity.class);
            assertEquals("Sheet", Program.<TextView>view(profile, R.id.title).getText().toString());
            assertFalse(sheet.isAdded());
        }
    }

    /** The sheet of a room's owner, in their room, shows their Owner tag. */
    @Test
    public void profileSheetOfTheRoomsOwnerShowsTheOwnerTag() throws Exception {
        VoiceRoomJobTest voice = new VoiceRoomJobTest();
        try {
            Program program = voice.enter(true);
            unnamed.ProfileDialog sheet = unnamed.ProfileDialog.newInstance(voice.me, null);
            sheet.show(voice.room.getSupportFragmentManager(), "profile");
            program.idle();
            program.until(() -> MallJobTest.shown(sheet.requireView(), "Owner") != null);
            assertTrue(MallJobTest.shown(sheet.requireView(), "Owner") != null);
        } finally {
            // leave runs only if enter made a program.
            if (voice.program != null) {
                voice.leave();
            }
        }
    }

    @Test
    public void profileSheetOfASeatedUserLetsTheOwnerKickThem() throws Exception {
        VoiceRoomJobTest voice = new VoiceRoomJobTest();
        try {
            Program program = voice.enter(true);
            ApiServer.User other = voice.seated(2);
            // Medal 7, a text medal reading Singer.
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer", "imageUrl", ""));
            program.server.profile.userMedals.put(other.uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1)));  // worn
            voice.seat(1).findViewById(R.id.abn).performClick();  // the owner takes a seat: the room knows my role
            program.idle();
            unnamed.ProfileDialog sheet = unnamed.ProfileDialog.newInstance(other.uid, null);
            sheet.show(voice.room.getSupportFragmentManager(), "profile");
            program.idle();
            View content = sheet.requireView();
            assertEquals(other.nick, ((TextView) content.findViewById(R.id.al1)).getText().toString());
            assertEquals(View.VISIBLE, content.findViewById(R.id.a7j).getVisibility());  // the medal's list
            for (int id : new int[] {R.id.pl, R.id.r0, R.id.qk}) {
                ProfilePagesJobTest.assertWhole(content.findViewById(id));  // the action rows on the phone's screen, under the medal
            }
            assertEquals(View.VISIBLE, content.findViewById(R.id.et).getVisibility());  // the owner's controls
            Program.tap(content.findViewById(R.id.pl), "Block");
            program.idle();  // its prompt laid out: it says what blocking does, not the hit-call view's word
            unnamed.TipDialog block = (unnamed.TipDialog) ShadowDialog.getLatestDialog();
            // The prompt's message, checked whole on screen below.
            assertEquals("They leave the room and can't come back.", block.messageView.getText().toString());
            ProfilePagesJobTest.assertWhole(block.messageView);
            Program.tap(block.negativeButton, "Cancel");
            Program.tap(content.findViewById(R.id.qk), "Kick");
            program.idle();  // its confirm laid out
            Program.tap(((unnamed.TipDialog) ShadowDialog.getLatestDialog()).positiveButton, "Kick out");
            // Waits until the room state's seat 2 holds 0, no user.
            voice.await(() -> voice.state().seat[2] == 0);
            assertEquals(0, voice.state().seat[2]);
        } finally {
            if (voice.program != null) {
                voice.leave();
            }
        }
    }
    @Test
    public void userDetailShowsAUsersMedalsAndOpensTheWearSheet() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program, 0);
            ApiServer.User other = program.server.addUser("86-13900036001", "x");
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer"));
            program.server.profile.medals.put(8, Map.of("id", 8, "type", 0, "kind", 1, "text", "Host"));
            program.server.profile.userMedals.put(other.uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1, 8, 0)));
            app.ui.UserDetailActivity detail = (app.ui.UserDetailActivity) program.launch(
                    new Intent(main, app.ui.UserDetailActivity.class).putExtra("extra_uid", other.uid));
            program.idle();
            // Only the worn medal 7.
            assertEquals(java.util.List.of(7), ((unnamed.MedalViewModel) detail.viewModel).getAllMedals().getValue().stream().map(m -> m.getId()).toList());
            // The first tab's fragment, tag "f0", is a list showing both medals by text.
            assertEquals(java.util.List.of("Singer", "Host"), ProfileAreaJobTest.rowTexts((androidx.recyclerview.widget.RecyclerView)
                    detail.getSupportFragmentManager().findFragmentByTag("f0").requireView()));  // the badges tab
            // Wear adds the fragment tagged "wear".
            Program.tap(detail.actionButton, "Wear");
            program.idle();
            assertTrue(detail.getSupportFragmentManager().findFragmentByTag("wear") instanceof unnamed.MedalSlotsFragment);
        }
    }
}
