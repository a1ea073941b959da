/*
 * Robolectric tests log in a saved account, start the main screen on its me tab and check what the
 * tab shows and which screen each of its rows opens. Each test seeds the in-process server held by
 * Program (users, visits, received gifts, an identity flag) before or while the tab shows, then
 * reads the tab's view binding from the fourth fragment of MainActivity. The helper opens taps a
 * row, follows to the started screen and checks it is still open. webView finds a WebView inside a
 * screen's view tree.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.ui.BioEditActivity;
import app.ui.FragmentHostActivity;
import app.ui.FriendListActivity;
import app.ui.MainActivity;
import app.ui.RecordListActivity;
import app.ui.UserMedalActivity;
import app.ui.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import unnamed.MineFragment;
import unnamed.MineFragmentBinding;

/** Job: the me tab's rows each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000031", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.startOnMeTab();
            MineFragmentBinding me = ((MineFragment) main.fragments.get(3)).viewBinding;
            assertEquals("Introduce yourself", me.hobbyText.getText().toString());  // the sign line, with no sign set
            assertEquals("Following", me.bioText.getText().toString());  // the following count's label
            // The level row's web page is checked by the URL its WebView last loaded; that WebView
            // is found by searching the window's whole view tree.
            WebViewActivity level = opens(program, main, me.itemE.getRoot(), WebViewActivity.class);
            assertTrue(Shadows.shadowOf(webView(level.getWindow().getDecorView())).getLastLoadedUrl().contains("/html/my_level/"));
            // Each screen is closed back to main before the next row, so every row is tapped from
            // the main screen.
            program.back(level, main);
            program.back(opens(program, main, me.chipEntry, FragmentHostActivity.class), main);
            program.back(opens(program, main, me.itemV.getRoot(), UserMedalActivity.class), main);
            program.back(opens(program, main, me.itemZ, FriendListActivity.class), main);
            program.back(opens(program, main, me.itemB, RecordListActivity.class), main);
            // The last screen stays open; closing the Program ends the test.
            opens(program, main, me.shareEntry, BioEditActivity.class);
        }
    }

    /** Two users opened my profile and I was sent gifts: the me tab counts them, and its Visitors row lists the two, the latest first. */
    @Test
    public void theVisitorsRowListsMyVisitorsAndTheTabCountsThem() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000031", "e10adc3949ba59abbe56e057f20f883e");
            standin.ApiServer.User me = program.server.user("86-13800000031");
            // The second mobile visits last, so it is expected as the first row of the Visitors
            // list.
            for (String mobile : new String[] {"86-13900051001", "86-13900051002"}) {
                standin.ApiServer.User visitor = program.server.addUser(mobile, "x");
                // Each visitor logs in at the server before the visit made in its name.
                program.get("action=login&account=" + mobile + "&passwd=x");
                OtherVersionChatListsJobTest.visit(program, visitor, me);
            }
            // Gift 1 received twice and gift 2 once make the total of 3 that the gift count shows.
            program.server.receivedGifts.put(me.uid, java.util.Map.of(1, 2, 2, 1));
            MainActivity main = program.startOnMeTab();
            MineFragmentBinding tab = ((MineFragment) main.fragments.get(3)).viewBinding;
            // The counts arrive after the tab is laid out, so the test waits for the visit count
            // before asserting.
            program.until(() -> "2".equals(tab.viewCountText.getText().toString()));
            assertEquals("2", tab.viewCountText.getText().toString());
            assertEquals("3", tab.giftCountText.getText().toString());
            Program.tap(tab.itemI, "Visitors");
            app.account.bind.ChatListActivity visitors = program.follow(main, app.account.bind.ChatListActivity.class);
            program.until(() -> app.account.bind.ChatListActivity.adapterOf(visitors).getDataCount() == 2);
            program.idle();
            // Only the first two rows are compared, newest visitor first.
            assertEquals(java.util.List.of(program.server.user("86-13900051002").nick, program.server.user("86-13900051001").nick),
                    ProfileAreaJobTest.rowTexts(visitors.binding.recyclerView).subList(0, 2));
        }
    }

    /** The Coins merchant row (user.getUserIdentity, asked each time the me tab shows) is only a merchant's, and opens the merchant page. */
    @Test
    public void theCoinsMerchantRowIsAMerchants() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000031", "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.startOnMeTab();
            MineFragmentBinding me = ((MineFragment) main.fragments.get(3)).viewBinding;
            // With no merchant flag the row is hidden.
            assertEquals(View.GONE, me.itemY.getRoot().getVisibility());
            // The flag is set after the tab has shown, so it takes effect only once the identity
            // is asked again.
            program.server.user("86-13800000031").identity.put("isCoinsMerchant", true);
            app.widget4.TabBar2 tabs = Program.view(main, com.ysl.talk.R.id.ce);
            // Leaving the me tab and coming back makes the tab ask for the identity again; idle
            // lets that answer arrive.
            tabs.tabContainer.getChildAt(1).performClick();  // the moment tab, and the me tab again
            tabs.tabContainer.getChildAt(3).performClick();
            program.idle();
            Program.tap(me.itemY.getRoot(), "Coins merchant");
            WebViewActivity page = program.follow(main, WebViewActivity.class);
            assertTrue(page.getIntent().getStringExtra("base_webview_url").contains("/html/coinsMerchant/"));
        }
    }

    /** Taps the row and follows to the screen that it opens, which stays open. */
    static <T extends Activity> T opens(Program program, MainActivity main, View row, Class<T> screen) throws Exception {
        row.performClick();
        T shown = program.follow(main, screen);
        // The message names the screen class, so a failure shows which row's screen closed itself.
        assertFalse(screen.getSimpleName() + " closed", shown.isFinishing());
        return shown;
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when the tree holds
     * none; a view that is not a ViewGroup ends the loop at once.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
