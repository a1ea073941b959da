package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.ui.MainActivity;
import app.ui.PrivateChatActivity;
import app.widget4.TabBar2;
import app.widget4.VoiceInputBar;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import unnamed.ChatMessageAdapter;
import unnamed.ChatTabsFragment;
import unnamed.ConversationAdapter;
import unnamed.ConversationStore;
import unnamed.Dialog2;
import unnamed.MessageListener;

/**
 * Job: private chat. Another user's message opens a conversation in the chat tab; the user opens it, reads, replies
 * through the IM stand-in, and the list shows the last message, unread when the chat is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    Program program;
    MainActivity main;
    ApiServer.User friend;

    /** The IM service and its client outlive a test in this JVM: the two users' conversations and sign-ins go. */
    @After
    public void forgetTheChat() {
        for (String[] pair : new String[][] {{"100001", "100002"}, {"100002", "100001"}, {"100001", "10000"}, {"10000", "100001"}}) {
            V2TIMManager.getInstance().login(pair[0], "", null);
            V2TIMManager.getConversationManager().deleteConversation("c2c_" + pair[1], null);
            V2TIMManager.getInstance().logout(null);
        }
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(MessageListener.getInstance());
        MessageListener.getInstance().retryHandler.removeCallbacksAndMessages(null);  // its retried login would sign it up again
        retired.add(MessageListener.getInstance());
        MessageListener.instance = null;
    }

    /** The IM clients of earlier tests in this JVM: a late login of one signs it up again, so it would hear twice. */
    static final List<MessageListener> retired = new ArrayList<>();

    /** Sends as the user signed in to the IM, heard by this test's client alone. */
    static void send(V2TIMMessage message, String receiver) {
        for (MessageListener old : retired) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(old);
        }
        V2TIMManager.getMessageManager().sendMessage(message, receiver, null, 0, false, null, null);
    }

    /** The friend, logged in to the IM stand-in beside the program's user as on a second device, sends a text. */
    void friendSends(String text) throws InterruptedException {
        program.until(() -> MessageListener.getInstance().loggedIn);  // the program's user is online, as the job has it
        V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
        send(V2TIMManager.getMessageManager().createTextMessage(text), String.valueOf(RcApplication.getInstance().getUid()));
        V2TIMManager.getInstance().logout(null);
        program.idle();
    }

    /** The friend sends the program's user num of gift 12 in their private chat (no moment's usid): the stand-in tells the user over IM. */
    void friendGives(int num) throws java.io.IOException {
        retired.forEach(V2TIMManager.getMessageManager()::removeAdvancedMsgListener);  // heard by this test's client alone
        program.post("/index.php", "action=gift.sendPrivateGift&token=" + friend.token + "&_login_uid=" + friend.uid
                + "&touid=" + RcApplication.getInstance().getUid() + "&gid=12&num=" + num);
    }

    /** The texts the friend holds in the conversation with the program's user. */
    List<String> friendReads() {
        V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
        List<String> texts = history(String.valueOf(RcApplication.getInstance().getUid()));
        V2TIMManager.getInstance().logout(null);
        return texts;
    }

    /** The texts the user logged in to the IM holds in the conversation with the peer. */
    List<String> history(String peer) {
        List<String> texts = new ArrayList<>();
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(peer);
        option.setCount(20);
        option.setGetType(1);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                messages.forEach(message -> texts.add(message.getTextElem() != null ? message.getTextElem().getText()
                        : message.getCustomElem().getDescription() + new String(message.getCustomElem().getData())));  // a custom one: {type} and its JSON
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        program.idle();
        return texts;
    }

    /** Taps the row of the menu dialog at the position, which reads the word. */
    static void tapRow(android.app.Dialog menu, int position, String word) {
        android.widget.ListView rows = (android.widget.ListView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        View row = rows.getAdapter().getView(position, null, rows);
        assertEquals(word, ProfileAreaJobTest.texts(row));
        rows.performItemClick(row, position, position);
    }

    /** The texts shown in the view and its shown children. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The friend's row in the conversation list of the chat tab. */
    ConversationAdapter.ConversationViewHolder conversation() {
        return conversations().stream().findFirst().orElseThrow(() -> new AssertionError("no conversation in the list"));
    }

    /** The conversations' rows shown in the chat tab. */
    List<ConversationAdapter.ConversationViewHolder> conversations() {
        RecyclerView list = ((ChatTabsFragment) main.fragments.get(2)).children.get(0).getView().findViewById(R.id.message_list);
        List<ConversationAdapter.ConversationViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ConversationAdapter.ConversationViewHolder) {
                rows.add((ConversationAdapter.ConversationViewHolder) list.getChildViewHolder(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** Starts with a saved login, receives the friend's first message and opens it from the chat tab. */
    PrivateChatActivity openChat(Program program) throws Exception {
        this.program = program;
        program.savedAccount("86-13800000011", "e10adc3949ba59abbe56e057f20f883e");
        friend = program.server.addUser("86-13800000012", "e10adc3949ba59abbe56e057f20f883e");
        program.get("action=login&account=86-13800000012&passwd=e10adc3949ba59abbe56e057f20f883e");
        main = program.start(MainActivity.class);
        friendSends("Hi there");
        ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(2).performClick();
        program.idle();
        assertEquals("Hi there|", shown(conversation().photoView));
        assertEquals("1|", shown(conversation().badgeText));
        conversation().itemView.performClick();
        return program.follow(main, PrivateChatActivity.class);
    }

    @Test
    public void sendAndReceiveInAPrivateChat() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            RecyclerView messages = Program.view(chat, R.id.ch);
            friendSends("How are you?");
            assertTrue(shown(messages), shown(messages).contains("Hi there|How are you?|"));

            Program.view(chat, R.id.b27).performClick();
            ((VoiceInputBar) Program.view(chat, R.id.cg)).inputField.getEditText().setText("Hello back");
            Program.view(chat, R.id.gs).performClick();
            program.idle();
            assertTrue(shown(messages), shown(messages).contains("How are you?|Hello back|"));
            assertTrue(friendReads().contains("Hello back"));

            program.back(chat, main);
            // the chat saves its conversation off the main thread as it pauses: the list shows it when shown again
            program.until(() -> "Hello back".equals(ConversationStore.find(friend.uid).body));
            TabBar2 tabs = Program.view(main, R.id.ce);
            tabs.tabContainer.getChildAt(0).performClick();
            tabs.tabContainer.getChildAt(2).performClick();
            program.idle();
            assertEquals("Hello back|", shown(conversation().photoView));
            assertEquals("", shown(conversation().badgeText));
            friendSends("Bye");
            assertEquals("Bye|", shown(conversation().photoView));
            assertEquals("1|", shown(conversation().badgeText));
        }
    }

    /** A message sent while the user was away reaches them at their next start: the chat tab lists it, unread, under its sender's name. */
    @Test
    public void aMessageSentWhileAwayIsListedAtTheNextStart() throws Exception {
        try (Program program = new Program()) {
            this.program = program;
            program.savedAccount("86-13800000011", "e10adc3949ba59abbe56e057f20f883e");
            friend = program.server.addUser("86-13800000012", "e10adc3949ba59abbe56e057f20f883e");
            V2TIMManager.getInstance().initSDK(program.app, 0, null, null);  // the friend's device
            V2TIMManager.getInstance().login(String.valueOf(friend.uid), friend.token, null);
            send(V2TIMManager.getMessageManager().createTextMessage("While you were away"), String.valueOf(program.server.user("86-13800000011").uid));
            V2TIMManager.getInstance().logout(null);
            main = program.start(MainActivity.class);
            ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(2).performClick();
            program.idle();
            assertEquals("While you were away|", shown(conversation().photoView));
            assertEquals("1|", shown(conversation().badgeText));
            program.until(() -> shown(conversation().nameView).startsWith(friend.nick + "|"));  // the sender's name, asked of the server
            assertTrue(shown(conversation().nameView), shown(conversation().nameView).startsWith(friend.nick + "|"));
        }
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            Program.view(chat, R.id.b27).performClick();
            VoiceInputBar input = Program.view(chat, R.id.cg);
            input.inputField.getEditText().setText("  ");
            View send = Program.view(chat, R.id.gs);
            assertFalse(send.isEnabled());
            input.inputField.getEditText().setText("");
            send.performClick();
            program.idle();
            assertEquals(1, chat.messageAdapter.getDataCount());
            assertEquals(List.of("Hi there"), friendReads());
        }
    }

    @Test
    public void anEmojiGoesIntoTheMessage() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            Program.view(chat, R.id.b27).performClick();
            Program.view(chat, R.id.gu).performClick();  // the emoji grid
            program.idle();
            app.widget4.EmojiPanel emoji = Program.view(chat, R.id.gw);
            assertEquals(View.VISIBLE, emoji.getVisibility());
            android.widget.GridView grid = emoji.pages.get(0);
            View cell = grid.getChildAt(2);  // the third drawn cell of the shown grid, tapped
            float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            program.idle();
            Program.view(chat, R.id.gs).performClick();
            program.idle();
            assertEquals(List.of("[smile=2]", "Hi there"), friendReads());  // newest first
        }
    }

    /** Held, the voice button records: its hint says to let go to send it, and says to hold again once let go. */
    @Test
    public void aHeldVoiceButtonSaysLetGoToSend() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            org.robolectric.Shadows.shadowOf(program.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            VoiceInputBar input = Program.view(chat, R.id.cg);
            input.voiceButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals("Release to send", input.voiceHint.getText().toString());
            input.voiceButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals("Hold to talk", input.voiceHint.getText().toString());
        }
    }

    /**
     * The chat's gift panel sends nothing while no gift is picked: it asks for one. It lists the chat's gifts and offers
     * no "All" (its one receiver stays): a Rose picked is sent to the friend, its price taken from my coins, and the chat
     * shows its row: the gift's picture and name. Refused by the stand-in (fewer coins there), it shows the refusal and no row.
     */
    @Test
    public void theGiftPanelSendsAPickedGift() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            program.server.photos.put("/photo/rose.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.addGift(java.util.Map.of("id", 11, "name", "Rose", "price", 100, "type", "0", "image", program.server.baseUrl() + "/photo/rose.png"));
            program.server.coins.put(RcApplication.getInstance().getUid(), 300L);
            Program.view(chat, R.id.gx).performClick();
            program.idle();
            View panel = org.robolectric.Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
            Program.tap(panel.findViewById(R.id.f7), "Send");
            program.idle();
            assertEquals("Pick a gift and someone to send it to", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(List.of("Hi there"), friendReads());
            program.until(() -> GiftJobTest.find(panel, "Rose") != null);
            assertFalse("an All to tap", panel.findViewById(R.id.ama).isShown());
            ((View) GiftJobTest.find(panel, "Rose").getParent()).performClick();
            program.server.coins.put(RcApplication.getInstance().getUid(), 50L);  // fewer there than the panel shows: refused
            Program.tap(panel.findViewById(R.id.f7), "Send");
            program.idle();
            RecyclerView messages = Program.view(chat, R.id.ch);
            assertEquals("not enough coins", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertFalse(shown(messages), shown(messages).contains("Sent a gift"));
            program.server.coins.put(RcApplication.getInstance().getUid(), 300L);
            Program.view(chat, R.id.gx).performClick();
            program.idle();
            ((View) GiftJobTest.find(panel, "Rose").getParent()).performClick();
            Program.tap(panel.findViewById(R.id.f7), "Send");
            program.until(() -> shown(messages).contains("Sent a gift"));  // the answer's row: the stand-in has told the friend by then
            assertEquals(java.util.Map.of(11, 1), program.server.receivedGifts.get(friend.uid));
            List<String> got = friendReads();  // the gift reaches the friend's chat as its 201 message
            assertTrue(got.toString(), got.stream().anyMatch(m -> m.startsWith("{\"type\":201}") && m.contains("\"giftId\":11") && m.contains("\"name\":\"Rose\"")));
            assertEquals(200L, (long) program.server.coins.get(RcApplication.getInstance().getUid()));
            assertEquals("200", ((TextView) panel.findViewById(R.id.on)).getText().toString());  // the answer's balance
            ChatMessageAdapter.ShareHolder row = (ChatMessageAdapter.ShareHolder) messages.getChildViewHolder(messages.getChildAt(messages.getChildCount() - 1));
            program.until(() -> row.shareImage2.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertTrue("no picture", row.shareImage2.getDrawable() instanceof android.graphics.drawable.BitmapDrawable && row.shareImage2.isShown());
            assertEquals("Sent a gift|xRose|", shown(row.shareTag) + shown(row.shareDesc));  // the sent gift's name from its message
            assertTrue(row.shareDesc.getWidth() > 0 && row.itemView.getRight() <= messages.getWidth());
            for (TextView word : new TextView[] {row.shareTag, row.shareDesc}) {  // the bubble's words whole on the screen, as tall as their letters
                ProfilePagesJobTest.assertWhole(word);
                assertTrue(word.getHeight() >= word.getTextSize() && word.getTextSize() >= 12 * word.getResources().getDisplayMetrics().scaledDensity);
            }
        }
    }

    /** The chat's gift panel closed and opened again is told my balance by one wallet listener, not one more for each show. */
    @Test
    public void aGiftPanelOpenedAgainListensToTheWalletOnce() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            Program.view(chat, R.id.gx).performClick();
            program.idle();
            org.robolectric.Shadows.shadowOf(program.app).getLatestPopupWindow().dismiss();
            Program.view(chat, R.id.gx).performClick();
            program.idle();
            assertTrue(chat.getGiftPopup().isShowing());
            assertEquals(1, unnamed.WalletManager.getInstance().callbacks.stream()
                    .filter(l -> l instanceof unnamed.ProgressCallbackAdapter && ((unnamed.ProgressCallbackAdapter) l).owner == chat.getGiftPopup()).count());
        }
    }

    /** With a room joined and left to its floating button, the chat's gift still goes to the friend alone: the room gets none of it. */
    @Test
    public void aChatsGiftWithARoomOpenGoesToTheFriend() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(java.util.Map.of("rid", 2006, "title", "Open Talk", "subtitle", "", "icon", ""));
            program.server.addGift(java.util.Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            program.back(openChat(program), main);
            program.server.coins.put(RcApplication.getInstance().getUid(), 300L);
            TabBar2 tabs = Program.view(main, R.id.ce);
            tabs.tabContainer.getChildAt(0).performClick();
            PartyTabJobTest.showPage(program, main, 1);
            program.back(RoomJobTest.tap(program, main, "Open Talk"), main);  // the room stays, under the floating button
            tabs.tabContainer.getChildAt(2).performClick();
            program.idle();
            conversation().itemView.performClick();
            PrivateChatActivity chat = program.follow(main, PrivateChatActivity.class);
            Program.view(chat, R.id.gx).performClick();
            View panel = org.robolectric.Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
            program.until(() -> GiftJobTest.find(panel, "Rose") != null);
            ((View) GiftJobTest.find(panel, "Rose").getParent()).performClick();
            Program.tap(panel.findViewById(R.id.f7), "Send");
            program.until(() -> program.server.receivedGifts.get(friend.uid) != null);
            assertEquals(java.util.Map.of(11, 1), program.server.receivedGifts.get(friend.uid));
            assertNull(program.server.giftCoinsOfRooms.get(2006));
            program.back(chat, main);
            main.floatWindow.findViewById(R.id.w2).performClick();  // the room left, as the next test expects none
            program.idle();
        }
    }

    /** A friend's gift sent in our private chat, with no chat between us yet, is listed in my chat tab under its sender: the gift and its count, unread. */
    @Test
    public void aFriendsChatGiftIsListedInTheChatTab() throws Exception {
        try (Program program = new Program()) {
            this.program = program;
            program.savedAccount("86-13800000011", "e10adc3949ba59abbe56e057f20f883e");
            friend = program.server.addUser("86-13800000012", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000012&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.server.addGift(java.util.Map.of("id", 12, "name", "Lantern", "price", 10, "type", "0"));
            program.server.coins.put(friend.uid, 100L);
            main = program.start(MainActivity.class);
            ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(2).performClick();
            program.idle();
            program.until(() -> MessageListener.getInstance().loggedIn);
            assertEquals(List.of(), conversations());  // no chat yet
            friendGives(2);
            program.until(() -> !conversations().isEmpty() && shown(conversation().nameView).startsWith(friend.nick + "|"));  // the sender's name, asked of the server
            assertTrue(shown(conversation().nameView), shown(conversation().nameView).startsWith(friend.nick + "|"));
            assertEquals("Lantern: x2|", shown(conversation().photoView));
            assertEquals("1|", shown(conversation().badgeText));
            friendSends("morning!");  // into the chat that is there now, a gift is its last text too
            friendGives(1);
            program.until(() -> "Lantern: x1|".equals(shown(conversation().photoView)));
            assertEquals("Lantern: x1|", shown(conversation().photoView));
            assertEquals("3|", shown(conversation().badgeText));
        }
    }

    /** The chat of a user I blocked: its menu offers Unblock, which takes them off my blacklist. */
    @Test
    public void aBlockedUsersChatOffersUnblock() throws Exception {
        try (Program program = new Program()) {
            program.back(openChat(program), main);
            int me = RcApplication.getInstance().getUid();
            program.server.blacklists.computeIfAbsent(me, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(friend.uid);  // blocked from their profile
            conversation().itemView.performClick();
            PrivateChatActivity chat = program.follow(main, PrivateChatActivity.class);
            program.idle();
            Program.view(chat, R.id.h3).performClick();  // the menu
            android.widget.ListView rows = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.a0o);
            View row = rows.getAdapter().getView(2, null, rows);
            assertEquals("Unblock", ProfileAreaJobTest.texts(row));
            rows.performItemClick(row, 2, rows.getAdapter().getItemId(2));
            program.idle();
            assertEquals(java.util.Set.of(), program.server.blacklists.get(me));
        }
    }

    @Test
    public void deletingAConversationDeletesItsHistory() throws Exception {
        try (Program program = new Program()) {
            program.back(openChat(program), main);
            conversation().itemView.performLongClick();
            tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 2, "Delete");
            program.idle();
            assertEquals(List.of(), history(String.valueOf(friend.uid)));
            assertEquals(List.of("Hi there"), friendReads());
        }
    }

    @Test
    public void reportingAConversationOpensTheReportPage() throws Exception {
        try (Program program = new Program()) {
            program.back(openChat(program), main);
            conversation().itemView.performLongClick();
            tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 0, "Report");
            android.content.Intent page = org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(unnamed.UrlConfig.reportUrl + friend.uid + "&source=2", page.getStringExtra("base_webview_url"));
        }
    }

    /**
     * Job: guild invitations told in the chat: an anchor's (1840) declined through its guild's two policy
     * notices, an agent's (1830) accepted, each taken at the stand-in and shown answered; two anchor invitations of one
     * sender answered each on its own guild (gid).
     */
    @Test
    public void guildInvitationsInAChatAreAcceptedAndDeclined() throws Exception {
        try (Program program = new Program()) {
            PrivateChatActivity chat = openChat(program);
            int me = RcApplication.getInstance().getUid();
            program.server.chatLists.guildPolicies.put(5, java.util.Map.of("policy", List.of("Anchors stay 30 days", "Pay goes monthly"),
                    "policy2", List.of("Declined, it is not asked again")));  // the guild's, seeded
            program.server.chatLists.invite(1840, friend, me, java.util.Map.of("gid", 4, "anchorType", 1, "msg", "Join the Moon guild"));
            program.server.chatLists.invite(1840, friend, me, java.util.Map.of("gid", 5, "anchorType", 1, "msg", "Join the Stars guild"));
            program.server.chatLists.invite(1830, friend, me, java.util.Map.of());
            program.idle();
            ChatMessageAdapter.InviteMessageHolder anchor = invitation(chat, "Join the Stars guild");
            ChatMessageAdapter.InviteMessageHolder agent = invitation(chat, friend.nick + " (ID " + friend.uid + ") invites you to join their guild");
            Program.tap(anchor.rejectButton, "Decline");
            program.idle();
            unnamed.TipDialog notice = (unnamed.TipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("Notice|Anchors stay 30 days\nPay goes monthly|Cancel|Continue|", shown(notice.getWindow().getDecorView()));
            Program.tap(notice.positiveButton, "Continue");
            program.idle();
            notice = (unnamed.TipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("Notice|Declined, it is not asked again|Cancel|Decline|", shown(notice.getWindow().getDecorView()));
            Program.tap(notice.positiveButton, "Decline");
            program.idle();
            assertEquals("Declined", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            TextView accept = agent.acceptButton;
            assertTrue(accept.getWidth() + "x" + accept.getHeight() + " px", accept.isShown() && accept.getLayout().getLineCount() == 1
                    && accept.getLayout().getLineWidth(0) <= accept.getWidth() - accept.getTotalPaddingLeft() - accept.getTotalPaddingRight());
            Program.tap(accept, "Accept");
            program.idle();
            assertEquals("Accepted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((RecyclerView) Program.view(chat, R.id.ch)).scrollBy(0, -100000);  // up to the first card
            program.idle();
            Program.tap(invitation(chat, "Join the Moon guild").acceptButton, "Accept");
            program.idle();
            assertEquals(List.of(0, 1, 0), program.server.chatLists.invitations.stream().map(each -> each.get("status")).toList());
            assertEquals("Answered", anchor.acceptButton.getText().toString());
            assertFalse(accept.isEnabled() || anchor.rejectButton.isEnabled() || anchor.acceptButton.isEnabled() || agent.rejectButton.isEnabled());
        }
    }

    /** The invitation card of the chat whose words are these. */
    static ChatMessageAdapter.InviteMessageHolder invitation(PrivateChatActivity chat, String words) {
        RecyclerView messages = Program.view(chat, R.id.ch);
        for (int i = 0; i < messages.getChildCount(); i++) {
            RecyclerView.ViewHolder row = messages.getChildViewHolder(messages.getChildAt(i));
            if (row instanceof ChatMessageAdapter.InviteMessageHolder && words.equals(((ChatMessageAdapter.InviteMessageHolder) row).inviteText.getText().toString())) {
                return (ChatMessageAdapter.InviteMessageHolder) row;
            }
        }
        throw new AssertionError(shown(messages));
    }

    /** The service account's IM push of a bag's rewards (type 1800, bagType 2) shows them; Confirm closes them. */
    @Test
    public void aBagPushShowsItsRewards() throws Exception {
        try (Program program = new Program()) {
            pushABag(program, "{\"bagType\":2,\"type\":3,\"items\":[{\"name\":\"Rose\",\"count\":3}]}");
            app.moment2.BagDialogFragment bag = (app.moment2.BagDialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
            Program.tap(bag.requireView().findViewById(R.id.arx), "Confirm");
            program.idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        }
    }

    /** The service account's IM push of a lottery bag (type 1800, bagType 4) asks on the screen shown; Join opens the lottery. */
    @Test
    public void aLotteryBagPushAsksOnTheShownScreen() throws Exception {
        try (Program program = new Program()) {
            pushABag(program, "{\"bagType\":4}");
            Dialog2 dialog = (Dialog2) main.getSupportFragmentManager().findFragmentByTag("Dialog2");
            assertEquals("Try your luck on the turntable?|Cancel|Go|", shown(dialog.requireView()));
            Program.tap(dialog.requireView().findViewById(R.id.ui_dialog_positive), "Go");
            program.idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("Dialog2"));
            assertEquals(app.ui.TurntableLotteryActivity.class.getName(), org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The chat tab's notice row opens the announcements page. */
    @Test
    public void theNoticeRowOpensTheAnnouncements() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount("86-13800000011", "e10adc3949ba59abbe56e057f20f883e");
            main = program.start(MainActivity.class);
            ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(2).performClick();
            program.idle();
            ((app.moment2.MessageListFragment) ((ChatTabsFragment) main.fragments.get(2)).children.get(0)).noticeView.performClick();
            app.ui.WebViewActivity page = program.follow(main, app.ui.WebViewActivity.class);
            assertTrue(page.getIntent().getStringExtra("base_webview_url").contains("/html/announcement/"));
        }
    }

    /** A user on the main screen gets the service account's (10000) IM push of a bag (type 1800) with the given data. */
    private void pushABag(Program program, String data) throws Exception {
        program.savedAccount("86-13800000011", "e10adc3949ba59abbe56e057f20f883e");
        main = program.start(MainActivity.class);
        V2TIMManager.getInstance().login("10000", "", null);
        send(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), "{\"type\":1800}", null),
                String.valueOf(RcApplication.getInstance().getUid()));
        V2TIMManager.getInstance().logout(null);
        program.idle();
    }
}
