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
 * login by the intent or arguments their code reads (issue 37): chat, contacts, share, user lists, moments and ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionChatListsJobTest {
    static final String MOBILE = "86-13800000037";

    static MainActivity signedIn(Program program) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        return program.start(MainActivity.class);
    }

    @Test
    public void hostShowsItsPageAndItsBackButtonCloses() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            app.chat2.HostActivity host = (app.chat2.HostActivity) program.launch(new Intent(main, app.chat2.HostActivity.class));
            assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.m5) instanceof unnamed.ContentFragment);
            host.viewBinding.backButton.performClick();
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void tabbedRanksOpenOnTheTabOfItsArguments() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            unnamed.TabbedFragment tabbed = new unnamed.TabbedFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("tab", 1);
            tabbed.setArguments(arguments);
            tabbed.show(main.getSupportFragmentManager(), "tabbed");
            program.idle();
            assertEquals(1, tabbed.viewPager.getCurrentItem());
            assertEquals(2, tabbed.viewPager.getAdapter().getItemCount());
            assertEquals("Gifts|Charm", ProfileAreaJobTest.texts(tabbed.tabLayout));
        }
    }

    /** The other user opens the user's profile at the stand-in, as the program's profile screen asks for it. */
    static void visit(Program program, standin.ApiServer.User visitor, standin.ApiServer.User user) throws Exception {
        program.get("action=user.getUserinfo&token=" + visitor.token + "&_login_uid=" + visitor.uid + "&touid=" + user.uid);
    }

    /** Job: the me tab's Visitors row lists my visitors latest first, 20 a page; the footer's Load more adds the next page to the rows. */
    @Test
    public void visitorsAreListedLatestFirstAndTheFooterAddsTheNextPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            standin.ApiServer.User me = program.server.user(MOBILE);
            for (int i = 0; i < 45; i++) {
                standin.ApiServer.User visitor = program.server.addUser("86-1390037" + (1000 + i), "x");
                program.get("action=login&account=" + visitor.mobile + "&passwd=x");
                visit(program, visitor, me);
            }
            visit(program, program.server.user("86-13900371000"), me);  // a second visit comes first again
            MainActivity main = program.startOnMeTab();
            Program.tap(((unnamed.MineFragment) main.fragments.get(3)).viewBinding.itemI, "Visitors");
            app.account.bind.ChatListActivity visitors = program.follow(main, app.account.bind.ChatListActivity.class);
            unnamed.ChatListAdapter adapter = app.account.bind.ChatListActivity.adapterOf(visitors);
            program.until(() -> adapter.getDataCount() > 0);
            assertEquals(20, adapter.getDataCount());
            androidx.recyclerview.widget.RecyclerView list = visitors.binding.recyclerView;
            assertEquals(program.server.user("86-13900371000").nick, ProfileAreaJobTest.rowTexts(list).get(0));
            assertEquals(program.server.user("86-13900371044").nick, ProfileAreaJobTest.rowTexts(list).get(1));
            for (int count : new int[] {40, 45}) {  // each page added below the rows; the last, short, hides the footer
                int footer = adapter.getDataCount();
                list.scrollToPosition(footer);
                program.idle();
                Program.tap(list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.visitors_footer), "Load more");
                program.until(() -> adapter.getDataCount() == count);
                program.idle();
                assertEquals(count, adapter.getDataCount());
            }
            assertEquals(45, adapter.getItemCount());
            assertEquals(program.server.user("86-13900371000").nick, adapter.getItem(0).getNick());
            assertEquals(program.server.user("86-13900371001").nick, adapter.getItem(44).getNick());
        }
    }

    @Test
    public void sendMessagePopupSendsItsCardOverTheImToTheConversation() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            standin.ApiServer.User friend = program.server.addUser("86-13900372000", "x");
            program.get("action=login&account=" + friend.mobile + "&passwd=x");
            String me = String.valueOf(program.server.user(MOBILE).uid);
            unnamed.SendMessagePopup popup = new unnamed.SendMessagePopup(main);
            popup.chatData = new unnamed.ChatData();
            popup.conversationId = friend.uid;
            popup.showAtLocation(main.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
            popup.inputField.setText("Come to my room");
            popup.sendButton.performClick();
            program.idle();
            assertTrue(!popup.isShowing());
            assertEquals(program.app.getString(R.string.agb), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            List<String> cards = new ArrayList<>();
            V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
            V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
            option.setUserID(me);
            option.setCount(20);
            option.setGetType(1);
            V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    for (V2TIMMessage message : messages) {
                        cards.add(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            program.idle();
            V2TIMManager.getConversationManager().deleteConversation("c2c_" + me, null);
            V2TIMManager.getInstance().login(me, "", null);
            V2TIMManager.getConversationManager().deleteConversation("c2c_" + friend.uid, null);
            V2TIMManager.getInstance().logout(null);
            assertEquals(List.of("{\"shareText\":\"Come to my room\"}"), cards);
        }
    }
}
