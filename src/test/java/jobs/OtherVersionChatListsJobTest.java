/*
 * Robolectric tests that save a login, start the main screen, and then open a screen or dialog
 * directly by intent, arguments or fields to check what it shows and sends. Each test owns a
 * Program in try-with-resources, which closes it at the end. The Program holds the in-process API
 * server, reached through program.server for seeding and program.get for calling actions as
 * another user. Users, gifts, coins and visits are seeded before the UI opens, so the first load
 * sees them. The popup test also signs into the IM SDK as the friend to read what arrived, then
 * deletes both sides' conversations.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import app.ui.MainActivity;
import com.ysl.talk.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens of another version (B) that nothing in the program opens, opened after the program's start with a saved
 * login by the intent or arguments their code reads: chat, contacts, share, user lists, moments and ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionChatListsJobTest {
    /**
     * Every test here signs in as this account; its server user supplies the uid, token and nick
     * the checks compare against.
     */
    static final String MOBILE = "86-13800000037";

    /**
     * Saves the login first and only then starts MainActivity, so the main screen starts with the
     * account already saved.
     */
    static MainActivity signedIn(Program program) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        return program.start(MainActivity.class);
    }

    /**
     * Launches the host by intent, expects a ContentFragment in its R.id.m5 container, then
     * expects its back button to finish it.
     */
    @Test
    public void hostShowsItsPageAndItsBackButtonCloses() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            app.chat2.HostActivity host = (app.chat2.HostActivity) program.launch(new Intent(main, app.chat2.HostActivity.class));
            assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.m5) instanceof unnamed.ContentFragment);
            // A click on the binding's button rather than a system back press, so the button's own
            // listener is what must finish the activity.
            host.viewBinding.backButton.performClick();
            assertTrue(host.isFinishing());
        }
    }

    /**
     * The "tab" argument picks the starting page: with 1 the pager opens on the second of its two
     * pages, Charm.
     */
    @Test
    public void tabbedRanksOpenOnTheTabOfItsArguments() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            unnamed.TabbedFragment tabbed = new unnamed.TabbedFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("tab", 1);
            tabbed.setArguments(arguments);
            tabbed.show(main.getSupportFragmentManager(), "tabbed");
            // DialogFragment.show only commits the transaction, so idling lets the dialog build
            // its view and apply the argument before the pager is read.
            program.idle();
            assertEquals(1, tabbed.viewPager.getCurrentItem());
            assertEquals(2, tabbed.viewPager.getAdapter().getItemCount());
            // Gifts comes first and Charm second, so tab 1 above is Charm.
            assertEquals("Gifts|Charm", ProfileAreaJobTest.texts(tabbed.tabLayout));
        }
    }

    /** Job: the tabbed ranks dialog shows its tabs and pages; the Gifts tab's Recent page ranks the givers of gifts sent at the stand-in by their coins, and my row under them. */
    @Test
    public void tabbedRanksRankTheGiversOfGiftsWithMyRow() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            standin.ApiServer.User me = program.server.user(MOBILE);
            standin.ApiServer.User ann = ProfileAreaJobTest.user(program, "86-13900373001", "Ann"), bob = ProfileAreaJobTest.user(program, "86-13900373002", "Bob");
            program.server.addGift(java.util.Map.of("id", 1, "name", "Rose", "price", 10));
            // Ann and Bob log in so that they have tokens for sendGift; my account is already
            // logged in from signedIn.
            program.get("action=login&account=" + ann.mobile + "&passwd=x");
            program.get("action=login&account=" + bob.mobile + "&passwd=x");
            for (standin.ApiServer.User giver : new standin.ApiServer.User[] {ann, bob, bob, me, me, bob}) {
                // Each giver's coins are set to 10 before every send, exactly one Rose's price, so
                // no send lacks coins however many times that giver sends.
                program.server.coins.put(giver.uid, 10L);
                // Ann sends to Bob and every other giver sends to Ann, so no one sends a gift to
                // themselves.
                program.get("action=Action/RoomApi.sendGift&gid=1&num=1&rid=5101&uids=" + (giver == ann ? bob : ann).uid + "&token=" + giver.token + "&_login_uid=" + giver.uid);
            }
            unnamed.TabbedFragment tabbed = new unnamed.TabbedFragment();
            tabbed.show(main.getSupportFragmentManager(), "tabbed");
            program.idle();
            // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, so f0 is the
            // first outer page, Gifts.
            unnamed.ViewPagerFragment gifts = (unnamed.ViewPagerFragment) tabbed.getChildFragmentManager().findFragmentByTag("f0");
            // Both strips, the outer Gifts/Charm strip and the inner Recent/Week/Total strip, must
            // show every tab wholly on screen.
            for (com.google.android.material.tabs.TabLayout strip : new com.google.android.material.tabs.TabLayout[] {tabbed.tabLayout, gifts.tabLayout}) {
                for (int i = 0; i < strip.getTabCount(); i++) {  // Gifts, Charm; Recent, Week, Total
                    assertTrue(strip.getTabAt(i).getText() + " in sight", OtherVersionFeedsJobTest.whole(strip.getTabAt(i).view));
                }
            }
            app.room.ui.ContributeRankFragment recent = (app.room.ui.ContributeRankFragment) gifts.getChildFragmentManager().findFragmentByTag("f0");
            program.until(() -> recent.adapter.getDataCount() == 3);
            program.idle();  // the last row drawn asks for the next page, empty: the rows stay
            assertEquals(3, recent.adapter.getDataCount());
            assertEquals("Bob", ((unnamed.RankItem) recent.adapter.getItem(0)).name);  // 30 coins, then mine (20), Ann's (10)
            assertEquals(me.nick, ((unnamed.RankItem) recent.adapter.getItem(1)).name);
            assertEquals("Ann", ((unnamed.RankItem) recent.adapter.getItem(2)).name);
            // The first laid-out row's name view must read Bob and be wholly visible, not clipped.
            android.widget.TextView first = recent.listView.getChildAt(0).findViewById(R.id.asm);
            assertTrue("Bob".equals(first.getText().toString()) && OtherVersionFeedsJobTest.whole(first));
            // The row for my own account sits outside the list. It shows my nick, and its
            // description shows my total of 20 from my two Roses.
            assertTrue(me.nick + " in my row", me.nick.equals(recent.nameView.getText().toString()) && OtherVersionFeedsJobTest.whole(recent.nameView));
            assertEquals("20", recent.descView.getText().toString());
        }
    }

    /** The other user opens the user's profile at the stand-in, as the program's profile screen asks for it. */
    static void visit(Program program, standin.ApiServer.User visitor, standin.ApiServer.User user) throws Exception {
        // The call carries the visitor's token and uid, so the server records the visit under the
        // visitor; touid names the user visited.
        program.get("action=user.getUserinfo&token=" + visitor.token + "&_login_uid=" + visitor.uid + "&touid=" + user.uid);
    }

    /** Job: the me tab's Visitors row lists my visitors latest first, 20 a page; the footer's Load more adds the next page to the rows. */
    @Test
    public void visitorsAreListedLatestFirstAndTheFooterAddsTheNextPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            standin.ApiServer.User me = program.server.user(MOBILE);
            // Creates 45 visitors, from 86-13900371000 to 86-13900371044. Each logs in and visits
            // once in that order, so 86-13900371044 would be the latest.
            for (int i = 0; i < 45; i++) {
                standin.ApiServer.User visitor = program.server.addUser("86-1390037" + (1000 + i), "x");
                program.get("action=login&account=" + visitor.mobile + "&passwd=x");
                visit(program, visitor, me);
            }
            visit(program, program.server.user("86-13900371000"), me);  // a second visit comes first again
            MainActivity main = program.startOnMeTab();
            // The me tab is index 3 of the main screen's fragments.
            Program.tap(((unnamed.MineFragment) main.fragments.get(3)).viewBinding.itemI, "Visitors");
            app.account.bind.ChatListActivity visitors = program.follow(main, app.account.bind.ChatListActivity.class);
            unnamed.ChatListAdapter adapter = app.account.bind.ChatListActivity.adapterOf(visitors);
            program.until(() -> adapter.getDataCount() > 0);
            // The first page holds 20 rows: 86-13900371000 first because of its second visit, then
            // 86-13900371044, 86-13900371043 and so on.
            assertEquals(20, adapter.getDataCount());
            androidx.recyclerview.widget.RecyclerView list = visitors.binding.recyclerView;
            assertEquals(program.server.user("86-13900371000").nick, ProfileAreaJobTest.rowTexts(list).get(0));
            assertEquals(program.server.user("86-13900371044").nick, ProfileAreaJobTest.rowTexts(list).get(1));
            // Each Load more tap adds the next page: 20 more makes 40, then the last 5 make 45.
            // The count is the total expected after each tap.
            for (int count : new int[] {40, 45}) {  // each page added below the rows; the last, short, hides the footer
                // The footer sits at the adapter position just after the data rows, so the data
                // count is also its position.
                int footer = adapter.getDataCount();
                // Scrolls first because findViewHolderForAdapterPosition returns null for a
                // position that is not laid out.
                list.scrollToPosition(footer);
                program.idle();
                Program.tap(list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.visitors_footer), "Load more");
                program.until(() -> adapter.getDataCount() == count);
                program.idle();
                assertEquals(count, adapter.getDataCount());
            }
            // Once the short last page hides the footer, the item count equals the 45 data rows,
            // with no footer row counted.
            assertEquals(45, adapter.getItemCount());
            assertEquals(program.server.user("86-13900371000").nick, adapter.getItem(0).getNick());
            // The oldest remaining visit, 86-13900371001, is last; 86-13900371000 appears once, at
            // the top, even though it visited twice.
            assertEquals(program.server.user("86-13900371001").nick, adapter.getItem(44).getNick());
        }
    }

    /**
     * The popup sends its typed text as a custom IM message to conversationId, closes, and toasts
     * R.string.agb; the test then reads what the friend received.
     */
    @Test
    public void sendMessagePopupSendsItsCardOverTheImToTheConversation() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            standin.ApiServer.User friend = program.server.addUser("86-13900372000", "x");
            program.get("action=login&account=" + friend.mobile + "&passwd=x");
            String me = String.valueOf(program.server.user(MOBILE).uid);
            unnamed.SendMessagePopup popup = new unnamed.SendMessagePopup(main);
            // The popup's chat data and target conversation are set as fields before it is shown.
            popup.chatData = new unnamed.ChatData();
            popup.conversationId = friend.uid;
            popup.showAtLocation(main.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
            popup.inputField.setText("Come to my room");
            popup.sendButton.performClick();
            program.idle();
            assertTrue(!popup.isShowing());
            assertEquals(program.app.getString(R.string.agb), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            List<String> cards = new ArrayList<>();
            // Switches the shared IM session to the friend, so the history query for my uid reads
            // what the friend received from me.
            V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
            V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
            option.setUserID(me);
            option.setCount(20);
            option.setGetType(1);
            V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    for (V2TIMMessage message : messages) {
                        // Reads each message's custom element data as UTF-8 text, which is the
                        // card's JSON.
                        cards.add(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                    }
                }

                // An error adds nothing to cards, so the final assert fails instead of passing
                // silently.
                @Override
                public void onError(int code, String desc) {
                }
            });
            program.idle();
            // Cleans up before asserting, so a failed assert still leaves no conversations behind
            // in the IM SDK, which lives on across tests in this JVM.
            V2TIMManager.getConversationManager().deleteConversation("c2c_" + me, null);
            // Logs back in as me, only to delete my side of the conversation before logging out.
            V2TIMManager.getInstance().login(me, "", null);
            V2TIMManager.getConversationManager().deleteConversation("c2c_" + friend.uid, null);
            V2TIMManager.getInstance().logout(null);
            // Exactly one message arrived, and its data is JSON with the typed text under
            // shareText.
            assertEquals(List.of("{\"shareText\":\"Come to my room\"}"), cards);
        }
    }
}
