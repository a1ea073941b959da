/*
 * Robolectric tests that drive the profile's pages through their real screens: the badges and
 * rides tab, its supporters page, the medals page and its wear sheet, the back photo upload, and
 * the couple and courting pages. Each test opens a Program in try-with-resources, seeds
 * program.server with users, medals, products, gifts, rooms or banners, then starts MainActivity
 * and moves on by clicks and picture results. It then checks both the views and the server's maps.
 * Asynchronous work is waited out with program.idle or program.until, and helpers from
 * ProfileJobTest, ProfileAreaJobTest, PartyTabJobTest, ChatJobTest and MallJobTest do the shared
 * navigation.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.account.bind.HelSupporterActivity;
import app.ui.MainActivity;
import app.visitor.UserProfileActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.BadgeRideFragment;

/** Jobs of the profile's own pages: the badges and rides tab, its supporters and medals. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesJobTest {
    /**
     * Reuses ProfileJobTest's number, so ProfileJobTest.signedIn and this class's own savedAccount
     * calls sign in the same account.
     */
    static final String MOBILE = ProfileJobTest.MOBILE;

    /** My profile from the me tab's avatar, and its badges and rides tab (the first page). */
    static BadgeRideFragment badgeTab(Program program, MainActivity main) throws Exception {
        // Expects main to already show the me tab (tab 3), as every caller first arranges with
        // showTab or signedIn; otherwise the me fragment's views are not laid out to click.
        ProfileAreaJobTest.me(main).viewBinding.avatarIcon.performClick();
        UserProfileActivity profile = program.follow(main, UserProfileActivity.class);
        program.idle();
        // The profile hosts several fragments, so the badges tab is picked out by its class;
        // findFirst().get() throws NoSuchElementException if the profile has not added that
        // fragment yet, which is why the looper is idled first.
        return (BadgeRideFragment) profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BadgeRideFragment)
                .findFirst().get();
    }

    /**
     * Seeds one medal, one ride and one gift sent by another user, then checks each list on my
     * badges tab and the supporters page that its supporters row opens.
     */
    @Test
    public void theBadgeTabShowsMyMedalsRidesGiftsAndSupporters() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int me = program.server.user(MOBILE).uid;
            ApiServer.User fan = ProfileAreaJobTest.user(program, "86-13900005001", "Fiona");
            // The medal's definition and my holding of it are two separate maps; only the pair
            // makes "Singer" my first badge row.
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer"));
            program.server.profile.userMedals.put(me, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1)));
            // A product of type 1 given to me is what the ride list shows, so one product gives
            // "Rocket" and a count of "(1)".
            program.server.addProduct(Map.of("id", 12, "name", "Rocket", "type", 1, "price", "10"));
            program.server.giveProduct(me, 12);
            program.server.addGift(Map.of("id", 1, "name", "Rose", "price", 30));
            // The fan needs coins to pay for the gifts: 2 roses at 30 each take 60 of these 100.
            program.server.coins.put(fan.uid, 100L);
            // sendGift names room 5001, so the room must exist before the gift is sent.
            program.server.addRoom(Map.of("rid", 5001, "title", "Fiona's room"));
            // Logs the fan in on the server and takes the token from response_data, because
            // sendGift is sent in the fan's name, with their token and _login_uid.
            String token = new org.json.JSONObject(program.get("action=login&account=86-13900005001&passwd=x")).getJSONObject("response_data").getString("token");
            program.get("action=Action/RoomApi.sendGift&gid=1&num=2&uids=" + me + "&rid=5001&token=" + token + "&_login_uid=" + fan.uid);
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            BadgeRideFragment tab = badgeTab(program, main);
            assertEquals("Singer", ProfileAreaJobTest.rowTexts(tab.viewBinding.badgeList).get(0));
            assertEquals(java.util.List.of("Rocket"), ProfileAreaJobTest.rowTexts(tab.viewBinding.rideList));
            assertEquals("(1)", tab.viewBinding.rideCount.getText().toString());
            // The gift row is matched on the count "2" that the gift line sent, not on an exact
            // text.
            assertTrue(ProfileAreaJobTest.rowTexts(tab.viewBinding.tagList).get(0).contains("2"));
            assertEquals("(1)", tab.viewBinding.supporterCount.getText().toString());
            tab.requireActivity().findViewById(R.id.b93).performClick();
            HelSupporterActivity supporters = program.follow(tab.requireActivity(), HelSupporterActivity.class);
            assertEquals("Fiona", supporters.binding.nameText1.getText().toString());
            // The supporter's amount is the gift's value, 2 × 30 = 60, not the gift count.
            assertEquals("60", supporters.binding.countText1.getText().toString());
        }
    }

    /**
     * With a fresh signed-in account and nothing seeded, the badge list falls back to its single
     * empty row and the supporters page shows its empty view.
     */
    @Test
    public void withNothingHeldTheTabShowsEmptyListsAndItsSupportersRowOpensAnEmptyPage() throws Exception {
        try (Program program = new Program()) {
            BadgeRideFragment tab = badgeTab(program, ProfileJobTest.signedIn(program));
            assertEquals("No data", ProfileAreaJobTest.rowTexts(tab.viewBinding.badgeList).get(0));  // the lists' empty row
            assertEquals("(0)", tab.viewBinding.supporterCount.getText().toString());
            tab.requireActivity().findViewById(R.id.b93).performClick();
            HelSupporterActivity supporters = program.follow(tab.requireActivity(), HelSupporterActivity.class);
            assertEquals(android.view.View.VISIBLE, supporters.binding.emptyView.getVisibility());
        }
    }

    /**
     * Medals 7 and 8 start worn, with values 1 and 2; taking off the one in slot 1 in the wear
     * sheet must set its value to 0 on the server while the badge itself stays listed.
     */
    @Test
    public void aWornMedalTakenOffInTheWearSheetIsNoLongerWorn() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int me = program.server.user(MOBILE).uid;
            String image = program.server.baseUrl() + "/avatar/0";
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer", "imageUrl", image));
            program.server.profile.medals.put(8, Map.of("id", 8, "type", 5, "kind", 2, "text", "Host", "imageUrl", image));
            program.server.profile.userMedals.put(me, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1, 8, 2)));
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            // The me tab's itemV row opens the medals page.
            ProfileAreaJobTest.me(main).viewBinding.itemV.getRoot().performClick();
            app.ui.UserMedalActivity medals = program.follow(main, app.ui.UserMedalActivity.class);
            program.idle();
            // Pages are found by the tags "f0" and "f1" that the pager's adapter gives them; the
            // first page's root view is itself the RecyclerView.
            assertEquals(java.util.List.of("Singer"), ProfileAreaJobTest.rowTexts((androidx.recyclerview.widget.RecyclerView)
                    medals.getSupportFragmentManager().findFragmentByTag("f0").requireView()));  // the badges tab, before Wear
            medals.tabLayout.getTabAt(1).view.performClick();  // the honours tab
            program.idle();
            androidx.recyclerview.widget.RecyclerView honours = (androidx.recyclerview.widget.RecyclerView) medals.getSupportFragmentManager().findFragmentByTag("f1").requireView();
            // Only medal 8 is counted on the honours page, so the page splits medals by their type
            // and kind rather than listing all held ones.
            assertEquals(1, honours.getChildCount());  // Host, an honour drawn by its image
            Program.tap(medals.wearButton, "Wear");
            program.idle();
            unnamed.MedalSlotsFragment sheet = (unnamed.MedalSlotsFragment) medals.getSupportFragmentManager().findFragmentByTag("wear");
            com.google.android.material.tabs.TabLayout.TabView honoursTab = sheet.tabBar.getTabAt(1).view;
            android.graphics.Rect shown = new android.graphics.Rect();  // the tab shows, of a height a finger can tap
            // A minimum tap height of 24 dp in pixels, e.g. 24 px at density 1 or 48 px at density
            // 2; getGlobalVisibleRect is false when the tab is clipped out entirely.
            assertTrue(honoursTab.getGlobalVisibleRect(shown) && shown.height() >= 24 * honoursTab.getResources().getDisplayMetrics().density);
            assertEquals("Honours", honoursTab.getTab().getText().toString());
            honoursTab.performClick();
            program.idle();
            assertEquals(1, sheet.pager.getCurrentItem());
            // Slot 1 holds medal 7, the one whose value is 1, so tapping it takes that medal off
            // before Save.
            sheet.slot1View.performClick();
            Program.tap(sheet.adornButton, "Save");
            program.idle();
            // The expected map shows the result: medal 7 goes to 0 (not worn) while medal 8 keeps
            // slot 2.
            assertEquals(Map.of(7, 0, 8, 2), program.server.profile.userMedals.get(me));
            // After Save the sheet must be dismissed: either still being removed or already
            // detached.
            assertTrue(sheet.isRemoving() || !sheet.isAdded());
            // The page's view model now holds only worn medals, so just id 8 remains.
            assertEquals(java.util.List.of(8), ((app.medal.UserMedalViewModel) medals.viewModel).getUserMedals().getValue().stream().map(m -> m.getId()).toList());
            assertEquals(java.util.List.of("Singer"), ProfileAreaJobTest.rowTexts((androidx.recyclerview.widget.RecyclerView)
                    medals.getSupportFragmentManager().findFragmentByTag("f0").requireView()));  // the badges tab
        }
    }

    /** The medals page from the me tab's Medals row, on a phone's screen: its pager leaves each medal cell whole. */
    @Test
    public void theMedalsPageShowsEachMedalCellWhole() throws Exception {
        // One held medal is enough: its cell must fit whole inside the pager's visible area, not
        // just exist.
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer", "imageUrl", program.server.baseUrl() + "/avatar/0"));
            program.server.profile.userMedals.put(program.server.user(MOBILE).uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1)));
            MainActivity main = program.startOnMeTab();
            Program.tap(ProfileAreaJobTest.me(main).viewBinding.itemV.getRoot(), "Medals");
            app.ui.UserMedalActivity medals = program.follow(main, app.ui.UserMedalActivity.class);
            program.idle();
            android.view.View cell = ((androidx.recyclerview.widget.RecyclerView) medals.getSupportFragmentManager().findFragmentByTag("f0").requireView()).getChildAt(0);
            android.graphics.Rect shown = new android.graphics.Rect();
            // Equal visible and laid-out heights mean no part of the cell is cut off by the pager
            // or the screen.
            boolean whole = cell.getGlobalVisibleRect(shown) && shown.height() == cell.getHeight();
            assertTrue(cell.getHeight() + " px high, " + shown.height() + " shown", whole);
        }
    }

    /** Rule of the badge pages' radio button: selected, it keeps its selected top image when it is then tapped (checked). */
    @Test
    public void aSelectedRadioButtonKeepsItsSelectedImageWhenTapped() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The button is built in code with an attribute set naming one drawable for the selected
        // top image and another for the default one.
        app.badge.DecryptRadioButton button = new app.badge.DecryptRadioButton(context, org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dr13_topSelected, "@drawable/ui_badge_vip1").addAttribute(R.attr.dr14_topDefault, "@drawable/ui_badge_vip2").build());
        // Selected is set before the tap, so the check is that becoming checked does not switch
        // the top image back to the default.
        button.setSelected(true);
        button.performClick();
        assertTrue(button.isChecked());
        // assertSame relies on DecryptedDrawables.getDrawable returning the same object for the
        // same drawable id on each call.
        assertSame(app.badge.DecryptedDrawables.getDrawable(context, R.drawable.ui_badge_vip1), button.topDrawable.getCurrent());
    }

    /**
     * Medal 8 is worn in slot 1 and medal 7 not worn; picking medal 7 in the sheet's badges page
     * and saving must put it in the next slot, 2.
     */
    @Test
    public void aMedalPickedInTheWearSheetIsWornAndShownOnTheMedalsPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int me = program.server.user(MOBILE).uid;
            String image = program.server.baseUrl() + "/avatar/0";
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer", "imageUrl", image));
            program.server.profile.medals.put(8, Map.of("id", 8, "type", 5, "kind", 2, "text", "Host", "imageUrl", image));
            program.server.profile.userMedals.put(me, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 0, 8, 1)));
            MainActivity main = program.start(MainActivity.class);
            ProfileJobTest.showTab(program, main, 3);
            ProfileAreaJobTest.me(main).viewBinding.itemV.getRoot().performClick();
            app.ui.UserMedalActivity medals = program.follow(main, app.ui.UserMedalActivity.class);
            Program.tap(medals.wearButton, "Wear");
            program.idle();
            // The wear sheet is a fragment tagged "wear" on the medals page, and its own pages sit
            // in its child fragment manager.
            unnamed.MedalSlotsFragment sheet = (unnamed.MedalSlotsFragment) medals.getSupportFragmentManager().findFragmentByTag("wear");
            androidx.recyclerview.widget.RecyclerView badges = (androidx.recyclerview.widget.RecyclerView)
                    sheet.getChildFragmentManager().findFragmentByTag("f0").requireView();
            assertEquals(java.util.List.of("Singer"), ProfileAreaJobTest.rowTexts(badges));
            assertWhole(badges.getChildAt(0));  // the medal's cell, not cut by the sheet's pager
            // The cell must also fit within the sheet's pager height, else part of it scrolls out
            // of sight.
            assertTrue(badges.getChildAt(0).getHeight() <= sheet.pager.getHeight());
            badges.getChildAt(0).performClick();
            Program.tap(sheet.adornButton, "Save");
            program.idle();
            // The picked medal takes slot 2, after the one already worn, and medal 8 keeps slot 1.
            assertEquals(Map.of(7, 2, 8, 1), program.server.profile.userMedals.get(me));
            // The view model lists worn medals by slot, so the order is 8 then 7.
            assertEquals(java.util.List.of(8, 7), ((app.medal.UserMedalViewModel) medals.viewModel).getUserMedals().getValue().stream().map(m -> m.getId()).toList());
        }
    }

    /**
     * A party banner whose jumpUrl names the personal details link opens the back photo page; a
     * picture picked there must reach the server and come back as the profile's first back photo.
     */
    @Test
    public void aBackPhotoPickedOnTheLinkedPageIsUploadedAndShown() throws Exception {
        try (Program program = new Program()) {
            // An empty imageUrl is enough for the carousel to add a clickable item for the banner.
            program.server.party.banners.add(Map.of("id", "41", "imageUrl", "", "jumpUrl", "talk://editPersonalDetails"));
            MainActivity main = RoomJobTest.recommended(program);
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            app.ui.BackPhotoActivity photos = program.follow(main, app.ui.BackPhotoActivity.class);
            // R.id.abg opens the picture source dialog that pick then answers.
            Program.view(photos, R.id.abg).performClick();
            pick(program, photos, "back.png");
            // Gets or creates the server's back photo list for the account RoomJobTest.recommended
            // signs in, so the upload can be counted even if none existed before.
            java.util.List<String> sent = program.server.profile.backPhotos.computeIfAbsent(program.server.user("86-13800000002").uid,
                    k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            // The upload and the profile reload are asynchronous; waiting on a non-empty path1
            // means the page has reloaded after the upload.
            program.until(() -> app.ui.BackPhotoActivity.getProfile(photos).extraInfo != null
                    && !android.text.TextUtils.isEmpty(app.ui.BackPhotoActivity.getProfile(photos).extraInfo.path1));
            assertEquals(1, sent.size());
            assertEquals(sent.get(0), app.ui.BackPhotoActivity.getProfile(photos).extraInfo.path1);
            // The saved URL must serve the uploaded bytes, not just be recorded.
            assertTrue(new java.net.URL(sent.get(0)).openStream().readAllBytes().length > 0);
        }
    }

    /** On the picture picker's source dialog (ImagePicker) opened over the screen, Album, and a 40x30 picture of the test's picked there. */
    static void pick(Program program, android.app.Activity screen, String name) throws Exception {
        // Grants the media permission up front, so choosing Album goes straight to the picker
        // instead of a permission request.
        org.robolectric.Shadows.shadowOf(program.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        android.widget.ListView choices = unnamed.ImagePicker.dialog.findViewById(R.id.a0o);
        // The second choice is Album; building its row from the adapter lets the test check its
        // text before clicking it at position 1.
        android.view.View album = choices.getAdapter().getView(1, null, choices);
        assertEquals("Album", ProfileAreaJobTest.texts(album));
        choices.performItemClick(album, 1, 1);
        // The picker is not run: its start intent is taken from the shadow so that a result can be
        // delivered against it.
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(program.app.getCacheDir(), name);
        // A 40x30 bitmap filled blue and saved as PNG in the cache directory gives a real,
        // decodable picture file; PNG ignores the quality value 100.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen reads the chosen paths from the "select_result" string list of a RESULT_OK
        // answer.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.List.of(picture.getPath()))));
    }

    /**
     * With a ring held, the couple's details begin with the ring's name and a newline.
     */
    @Test
    public void theHomeIconOfAChatWithMyPartnerOpensOurCouplePage() throws Exception {
        try (Program program = new Program()) {
            String details = coupleDetails(program, true);
            assertTrue(details, details.startsWith("Rose ring\n"));
        }
    }

    /**
     * Without a ring, the details begin with the intimacy line instead.
     */
    @Test
    public void withNoRingTheCouplesDetailsBeginWithTheirIntimacy() throws Exception {
        try (Program program = new Program()) {
            String details = coupleDetails(program, false);
            assertTrue(details, details.startsWith("Intimacy: "));
        }
    }

    /** Our couple page from the home icon of a chat with my partner (with a ring of mine, or none): its Details tab's text. */
    static String coupleDetails(Program program, boolean ring) throws Exception {
        // Builds a couple on the server, optionally gives me ring 51 (type 2), opens the chat with
        // the partner from a banner and follows its home icon to the couple page.
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        int me = program.server.user(MOBILE).uid;
        ApiServer.User partner = ProfileAreaJobTest.user(program, "86-13900006001", "Paula");
        // Pairing on the server is what makes the chat show the home icon that this helper waits
        // for.
        program.server.shop.couple(me, partner.uid);
        program.server.addProduct(Map.of("id", 51, "name", "Rose ring", "type", 2, "price", "80"));
        if (ring) {
            program.server.giveProduct(me, 51);
        }
        app.ui.PrivateChatActivity chat = chatByBanner(program, partner.uid, "42");
        // The home icon appears only after the chat has loaded, so it is waited for rather than
        // clicked at once.
        program.until(() -> Program.view(chat, R.id.wb).getVisibility() == android.view.View.VISIBLE);
        Program.view(chat, R.id.wb).performClick();
        app.ui.CpActivity couple = program.follow(chat, app.ui.CpActivity.class);
        program.idle();
        // ChatJobTest.shown joins the tab texts with "|", one after each tab.
        assertEquals("Couple items|Details|", ChatJobTest.shown(couple.tabBar));  // the tabs name the couple-item mall and the couple's details
        unnamed.MallProductFragment items = (unnamed.MallProductFragment) couple.fragments.get(0);
        assertWhole(items.titleText);  // the couple items' coins line (its price line) and "Buy it for your couple", on a phone's screen
        assertWhole(items.hintText);
        // Each tab word is measured with spec 0, which is UNSPECIFIED with no size, giving the
        // height its text needs; that must not exceed the height it was laid out with.
        for (int i = 0; i < couple.tabBar.tabContainer.getChildCount(); i++) {  // each tab's word uncut: as high as its text needs
            TextView word = ((app.widget4.TabBar.TabItem) couple.tabBar.tabContainer.getChildAt(i)).textView;
            int high = word.getHeight();
            word.measure(0, 0);
            assertTrue(word.getText() + ": " + high + " px high, needs " + word.getMeasuredHeight(), word.getMeasuredHeight() <= high);
        }
        // Products load asynchronously, so the first card exists only after the list fills.
        program.until(() -> items.productList.getChildCount() > 0);
        assertWhole(items.productList.getChildAt(0).findViewById(R.id.mall_product_price));  // a card's price, whole in its card on the screen
        couple.tabBar.tabContainer.getChildAt(1).performClick();
        assertEquals(1, couple.viewPager.getCurrentItem());
        android.view.View details = ((unnamed.CpDetailFragment) couple.fragments.get(1)).detailText;
        // The details must have height and end within the pager, so they can be read without being
        // cut off at the bottom.
        assertTrue(details.getHeight() + " px high, to " + details.getBottom() + " of its page's " + couple.viewPager.getHeight(),
                details.getHeight() > 0 && details.getBottom() <= couple.viewPager.getHeight());  // read whole on the page
        return ((unnamed.CpDetailFragment) couple.fragments.get(1)).detailText.getText().toString();
    }

    /** The view is laid out, not 0 wide or high, and shown whole on the screen. */
    static void assertWhole(android.view.View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // All four conditions are needed: getGlobalVisibleRect is false when the view is wholly
        // hidden, and a 0-high view would otherwise count as whole.
        boolean whole = view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        assertTrue(view.getWidth() + "x" + view.getHeight() + " px, " + shown.width() + "x" + shown.height() + " shown", whole);
    }

    /** Courting: a web page's ask-couple link opens the couple page; a ring bought in its mall tab opens the courting page, whose request the other user accepts; their answer reaches our chat over IM. */
    @Test
    public void aRingBoughtOnTheCouplePageCourtsTheUserWhoAcceptsIt() throws Exception {
        // Signs in through MallJobTest.account and seeds ring 51 priced 80 and a banner whose
        // webUrl opens the couple web page.
        try (Program program = new Program()) {
            int me = MallJobTest.account(program, 100);
            ApiServer.User partner = ProfileAreaJobTest.user(program, "86-13900006002", "Paula");
            program.server.addProduct(Map.of("id", 51, "name", "Rose ring", "type", 2, "price", "80"));
            program.server.party.banners.add(Map.of("id", "43", "imageUrl", "", "webUrl", program.server.baseUrl() + "/html/cp/"));
            MainActivity main = program.start(MainActivity.class);
            PartyTabJobTest.showPage(program, main, 1);
            carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
            program.until(() -> banners.container.getChildCount() > 0);
            banners.container.getChildAt(0).performClick();
            app.ui.WebViewActivity page = program.follow(main, app.ui.WebViewActivity.class);
            ((app.widget3.WebContainerView.WebJSInterface) org.robolectric.Shadows.shadowOf(page.webFragment.webContainer.webView)
                    .getJavascriptInterface("JSInterface")).onGoToAskCouple(String.valueOf(partner.uid));
            // The web page's JavaScript bridge is called directly with the partner's uid, as the
            // page's ask-couple link would call it, and that opens the couple page.
            app.ui.CpActivity couple = program.follow(page, app.ui.CpActivity.class);
            unnamed.MallProductFragment mall = (unnamed.MallProductFragment) couple.fragments.get(0);
            program.until(() -> mall.productList.getChildCount() > 0);
            Program.tap(mall.buyButton, "Buy");
            program.idle();
            // The buy confirm sits in the payer fragment's view; paying closes the couple page and
            // opens the courting page.
            Program.tap(mall.payer.getView().findViewById(R.id.amm), "Buy");
            program.until(couple::isFinishing);
            app.ui.CourtingActivity courting = program.follow(couple, app.ui.CourtingActivity.class);
            courting.messageInput.setText("Be mine");
            // Send is driven by a raw ACTION_DOWN touch at (5, 5) rather than a click; the main
            // looper is then run three seconds ahead so delayed posted work runs.
            courting.sendButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            program.until(courting::isFinishing);  // the ask's answer comes after the stand-in tells the courted user
            app.ui.PrivateChatActivity chat = program.follow(courting, app.ui.PrivateChatActivity.class);
            program.get("action=login&account=86-13900006002&passwd=x");
            // The partner answers as a logged-in user, naming me as from_uid, ring 51 and op_type
            // 1.
            program.post("/index.php", "action=couple.onAnswerCouple&token=" + partner.token + "&_login_uid=" + partner.uid + "&from_uid=" + me + "&ring_id=51&op_type=1");
            // The couple is recorded by the server during that post, before any idling.
            assertEquals(partner.uid, (int) program.server.shop.couples.get(me));
            program.idle();  // the answer reaches me over IM: the chat shows the couple card and my ask as accepted
            // Each chat message is reduced to the digits of its custom element's description and
            // its local custom int, or "" when it has no custom element.
            java.util.List<String> shown = chat.messageAdapter.getData().stream().map(m -> m.getCustomElem() == null ? ""
                    : m.getCustomElem().getDescription().replaceAll("\\D", "") + ":" + m.getLocalCustomInt()).toList();
            // Three custom messages are expected, the first flagged 1 and the other two 0.
            assertEquals(java.util.List.of("603:1", "605:0", "606:0"), shown);
            assertEquals(3, chat.getMessageList().getChildCount());  // their rows show (kinds this chat has no card for: its placeholder row)
        }
    }

    /** The chat's card row that shows the text. */
    static TextView row(app.ui.PrivateChatActivity chat, String text) {
        // Scans only the rows laid out now, checking each row's R.id.at8 text for an exact match.
        for (int i = 0; i < chat.getMessageList().getChildCount(); i++) {
            TextView card = chat.getMessageList().getChildAt(i).findViewById(R.id.at8);
            if (card != null && text.equals(card.getText().toString())) {
                return card;
            }
        }
        // On no match, the failure message lists what the chat does show.
        throw new AssertionError(ChatJobTest.shown(chat.getMessageList()));
    }

    /** The courted side: the ask reaches my chat over IM as a card; tapping it opens the answer dialog, whose Decline (confirmed) answers no. */
    @Test
    public void aCourtingCardInTheChatOpensItsAnswerDialogWhichDeclinesIt() throws Exception {
        // The partner holds ring 51, so their ask can name it; the ask is posted in their name and
        // reaches my open chat as a card.
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int me = program.server.user(MOBILE).uid;
            ApiServer.User partner = ProfileAreaJobTest.user(program, "86-13900006003", "Paula");
            program.server.addProduct(Map.of("id", 51, "name", "Rose ring", "type", 2, "price", "80"));
            program.server.giveProduct(partner.uid, 51);
            app.ui.PrivateChatActivity chat = chatByBanner(program, partner.uid, "44");
            program.get("action=login&account=86-13900006003&passwd=x");
            // imCPMsgBody is JSON with the ring id and letter, URL-encoded since it travels as a
            // form field.
            program.post("/index.php", "action=couple.onAskCouple&token=" + partner.token + "&_login_uid=" + partner.uid + "&target_uid=" + me
                    + "&ring_id=51&imCPMsgBody=" + java.net.URLEncoder.encode("{\"ringId\":51,\"letterText\":\"Be mine\"}", "UTF-8"));
            program.idle();
            row(chat, "Paula wants to be your couple").performClick();
            program.idle();
            app.talk.dialog.CoupleAnswerDialog answer = chat.getAnswerDialog();
            // The dialog's texts in order, joined with "|" by ChatJobTest.shown.
            assertEquals("Partner|Hold to accept courting|Nickname|Decline|Paula|", ChatJobTest.shown(answer.getView()));
            Program.tap(answer.moreButton, "Decline");
            program.idle();  // its confirm laid out
            // Decline asks again in a confirm dialog; its positive button sends the no.
            Program.tap(answer.confirmDialog.positiveButton, "Decline");
            program.until(() -> ChatJobTest.shown(chat.getMessageList()).contains("You answered no"));  // the answer comes after the stand-in tells the courting user
            // A declined ask leaves me with no couple on the server.
            assertTrue(program.server.shop.couples.get(me) == null);
            row(chat, "You answered no");
        }
    }

    /** From the program's start, the party tab's banner that links to a chat with the user opens that chat. */
    static app.ui.PrivateChatActivity chatByBanner(Program program, int uid, String bannerId) throws Exception {
        // The banner's jumpUrl names the chat with the user's uid; an empty imageUrl is enough for
        // the carousel to add it.
        program.server.party.banners.add(Map.of("id", bannerId, "imageUrl", "", "jumpUrl", "talk://chat?toUid=" + uid));
        MainActivity main = program.start(MainActivity.class);
        // The banner carousel is on page 1 of the party tab, so that page is shown first.
        PartyTabJobTest.showPage(program, main, 1);
        carousel.BannerView banners = PartyTabJobTest.recommendedPage(main).findViewById(R.id.ed);
        // Banners load asynchronously; the first one exists only once the carousel has filled.
        program.until(() -> banners.container.getChildCount() > 0);
        banners.container.getChildAt(0).performClick();
        return program.follow(main, app.ui.PrivateChatActivity.class);
    }
}
