package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.gift.rank.UserProfileActivity;
import app.moment2.MomentFragment;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.ApiServer;

/**
 * Job: a tap on a moment's card opens its detail: the moment from the server, a like from there counts at the server,
 * its comment button and a tap on another's comment send words with a gift picked on the gift picker (a comment, a reply; one gift, no count to pick),
 * its comments are listed, and my comment can be deleted from there.
 * Job: its more menu (its button near the top of a phone's screen, over a card with a small avatar) shares the moment to another app (LINE's send link with its text).
 * Job: a card's comment count opens the detail asking for a comment; going Home with that sheet open closes it.
 * Job: a comment and a like on my moment, and a reply to my comment, come as notices (the server's IM pushes), listed on the moment tab's notice page.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailJobTest {
    ApiServer.User ann;
    int usid;

    MomentFragment moments;

    UserProfileActivity openDetail(Program program) throws Exception {
        if (moments == null) {
            ann = program.server.addUser("86-13800000009", "x");
            usid = (Integer) program.server.addMoment(ann.uid, "Ann's day").get("usid");
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            moments = MomentJobTest.momentTab(program);
        }
        RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
        MomentJobTest.card(feed, 0).performClick();
        return program.follow(moments.getActivity(), UserProfileActivity.class);
    }

    /** The detail's comment page as the screen lays it out. */
    static RecyclerView commentRows(UserProfileActivity detail) {
        androidx.viewpager.widget.ViewPager pages = Program.view(detail, R.id.b7w);
        return ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.aa5);
    }

    /** The user (uid, token) comments on the moment as a gift with words, as the comment button sends it. */
    static void comment(Program program, int uid, String token, int touid, int usid, String words) throws Exception {
        program.server.coins.put(uid, 100L);
        program.post("/index.php", "action=gift.sendPrivateGift&token=" + token + "&_login_uid=" + uid + "&touid=" + touid + "&gid=11&usid=" + usid + "&remark=" + words);
    }

    /** Types the words into the comment's dialog, picks the Rose on the gift picker that follows and sends it. */
    static void say(Program program, String words) throws Exception {
        program.idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.EditText input = (android.widget.EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        org.junit.Assert.assertFalse(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());  // no words, no comment
        input.setText(words);
        Program.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE), "Next");
        program.idle();
        View picker = Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
        program.until(() -> GiftJobTest.find(picker, "Rose") != null);
        org.junit.Assert.assertFalse("a count to pick", picker.findViewById(R.id.f6).isShown());  // a comment's gift is one
        org.junit.Assert.assertFalse("an All to tap", picker.findViewById(R.id.ama).isShown());  // its one receiver stays
        ((View) GiftJobTest.find(picker, "Rose").getParent()).performClick();
        Program.tap(picker.findViewById(R.id.f7), "Send");
        program.idle();
    }

    @Test
    public void detailListsCommentsAndLikes() throws Exception {
        try (Program program = new Program()) {
            UserProfileActivity detail = openDetail(program);
            assertEquals(true, ChatJobTest.shown(detail.headerView).contains("Ann's day|"));
            assertEquals(false, ChatJobTest.shown(detail.headerView).contains("Subscribe|"));  // an event share's panel, not a post's
            detail.headerView.likeAnim.performClick();
            program.idle();
            assertEquals(1, program.server.likes(usid));

            program.server.coins.put(RcApplication.getInstance().getUid(), 200L);
            detail.headerView.commentIcon.performClick();  // comment: words, then a gift to send them with
            say(program, "Nice");
            detail.headerView.commentIcon.performClick();
            say(program, "Again");
            RecyclerView comments = commentRows(detail);  // the open detail lists both, newest first
            program.idle();
            StringBuilder words = new StringBuilder();
            for (int i = 0; i < comments.getChildCount(); i++) {
                words.append(((android.widget.TextView) comments.getChildAt(i).findViewById(R.id.profile_comment_content)).getText()).append('|');
            }
            assertEquals("Again|Nice|", words.toString());
            assertEquals(Map.of(11, 2), program.server.receivedGifts.get(ann.uid));
            comments.getChildAt(0).performClick();  // my comment: delete it
            program.idle();  // its question laid out
            Program.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive), "OK");
            program.idle();
            assertEquals(java.util.List.of("Nice"), program.server.momentActions.comments.get(usid).stream().map(c -> c.get("sc_content")).toList());
        }
    }

    /** A card's gift mark opens the moment's page on its gift panel, which lists the moment's gifts: a Rose picked is sent to the poster, paid. */
    @Test
    public void aGiftIsSentFromAMomentsPage() throws Exception {
        try (Program program = new Program()) {
            ann = program.server.addUser("86-13800000009", "x");
            usid = (Integer) program.server.addMoment(ann.uid, "Ann's song").get("usid");
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            moments = MomentJobTest.momentTab(program);
            program.server.coins.put(RcApplication.getInstance().getUid(), 300L);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            Program.tap(MomentJobTest.card(feed, 0).findViewById(R.id.wj), "");
            program.follow(moments.getActivity(), UserProfileActivity.class);
            program.idle();
            View panel = Shadows.shadowOf(program.app).getLatestPopupWindow().getContentView();
            program.until(() -> GiftJobTest.find(panel, "Rose") != null);
            org.junit.Assert.assertFalse("an All to tap", panel.findViewById(R.id.ama).isShown());
            ((View) GiftJobTest.find(panel, "Rose").getParent()).performClick();
            Program.tap(panel.findViewById(R.id.f7), "Send");
            program.idle();
            assertEquals(Map.of(11, 1), program.server.receivedGifts.get(ann.uid));
            assertEquals(200L, (long) program.server.coins.get(RcApplication.getInstance().getUid()));
        }
    }

    @Test
    public void aTapOnAnotherOnesCommentRepliesToThem() throws Exception {
        try (Program program = new Program()) {
            ApiServer.User bob = program.server.addUser("86-13800000008", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000008&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.back(openDetail(program), moments.getActivity());
            comment(program, bob.uid, bob.token, ann.uid, usid, "Hi Ann");
            program.server.coins.put(RcApplication.getInstance().getUid(), 100L);
            UserProfileActivity detail = openDetail(program);
            assertEquals("Givers: 1", detail.followCountView.getText().toString());  // Bob, by his comment's gift
            commentRows(detail).getChildAt(0).performClick();  // Bob's comment: reply to him
            say(program, "Hi Bob");
            program.until(() -> commentRows(detail).getChildCount() == 2);  // my reply listed from its answer, which the stand-in gives after telling Bob and Ann over IM (late, those tells ran into the next test)
            assertEquals("Hi Bob", ((android.widget.TextView) commentRows(detail).getChildAt(0).findViewById(R.id.profile_comment_content)).getText().toString());
            assertEquals("Reply to " + bob.nick, Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            Map<String, Object> reply = program.server.momentActions.comments.get(usid).get(0);
            assertEquals(java.util.List.of("Hi Bob", bob.uid), java.util.List.of(reply.get("sc_content"), reply.get("sc_to")));
        }
    }

    /**
     * Job: another user's comment and like on my moment, and their reply to my comment on their moment, come as notices
     * (the stand-in's IM pushes), counted on the moment tab's badge and listed on its notice page's Comments and Likes tabs.
     */
    @Test
    public void aCommentALikeAndAReplyAreInMyNotices() throws Exception {
        try (Program program = new Program()) {
            MomentFragment moments = MomentJobTest.momentTab(program);
            int me = RcApplication.getInstance().getUid();
            int mine = (Integer) program.server.addMoment(me, "my day").get("usid");
            ann = program.server.addUser("86-13800000009", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000009&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            comment(program, ann.uid, ann.token, me, mine, "Lovely");
            program.post("/index.php", "action=bottle.likeBottle&token=" + ann.token + "&_login_uid=" + ann.uid + "&usid=" + mine);
            int hers = (Integer) program.server.addMoment(ann.uid, "her day").get("usid");
            ApiServer.User self = program.server.user("86-13800000003");
            comment(program, me, self.token, ann.uid, hers, "Nice");
            comment(program, ann.uid, ann.token, me, hers, "Thanks");  // her reply to my comment
            program.idle();
            assertEquals("3", moments.badgeView.getText().toString());  // the comment, the like and the reply, unread
            assertEquals(true, moments.badgeView.isShown());
            moments.getView().findViewById(R.id.xo).performClick();  // notices
            app.ui.TabbedActivity notices = program.follow(moments.getActivity(), app.ui.TabbedActivity.class);
            program.idle();
            String comments = ChatJobTest.shown(((androidx.fragment.app.Fragment) notices.pageTypes.get(0)).requireView());
            assertTrue(comments, comments.contains(ann.nick + "| Lovely|") && comments.contains(ann.nick + "| Thanks|"));  // the reply on my Comments tab
            Program.tap(notices.tabLayout.tabContainer.getChildAt(1), "Likes");
            program.idle();
            assertEquals(ann.nick + "|Liked your moment|", ChatJobTest.shown(((androidx.fragment.app.Fragment) notices.pageTypes.get(1)).requireView()));
        }
    }

    @Test
    public void sharingAMomentToAnotherAppSendsItsText() throws Exception {
        try (Program program = new Program()) {
            UserProfileActivity detail = openDetail(program);
            View more = detail.toolbarMenu.findViewById(R.id.bj);
            int[] at = new int[2];
            more.getLocationOnScreen(at);
            int avatar = detail.headerView.tagView.avatar.getHeight();
            org.junit.Assert.assertTrue("more at y " + at[1] + " under a " + avatar + " px avatar", at[1] > 0 && at[1] + more.getHeight() < detail.getWindow().getDecorView().getHeight() / 2 && avatar <= 48);  // near the top of a phone's screen
            Program.tap(more, "");  // its icon
            program.idle();  // its menu laid out
            Program.tap(detail.morePopup.getContentView().findViewById(R.id.arj), "Share");
            android.content.Intent send = Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, send.getAction());  // LINE's send link, LINE not being installed
            assertEquals("line://msg/text/" + ann.nick + "\r\nAnn's day", send.getDataString());  // the poster and the moment's words
        }
    }

    @Test
    public void aCardShowsItsCommentCount() throws Exception {
        try (Program program = new Program()) {
            ann = program.server.addUser("86-13800000009", "x");
            usid = (Integer) program.server.addMoment(ann.uid, "Ann's day").get("usid");
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            ApiServer.User bob = program.server.addUser("86-13800000008", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000008&passwd=e10adc3949ba59abbe56e057f20f883e");
            comment(program, bob.uid, bob.token, ann.uid, usid, "Hi Ann");
            moments = MomentJobTest.momentTab(program);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            program.server.coins.put(RcApplication.getInstance().getUid(), 100L);
            Program.tap(MomentJobTest.card(feed, 0).findViewById(R.id.avw), "1");  // the count: the detail, asking for a comment
            UserProfileActivity detail = program.follow(moments.getActivity(), UserProfileActivity.class);
            say(program, "Me too");
            program.back(detail, moments.getActivity());
            moments.tabLayout.tabContainer.getChildAt(2).performClick();  // through another tab, the feed again
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            assertEquals("2", ((android.widget.TextView) MomentJobTest.card(feed, 0).findViewById(R.id.avw)).getText().toString());
            Program.tap(MomentJobTest.card(feed, 0).findViewById(R.id.avw), "2");  // again, then Home with its comment sheet open
            detail = program.follow(moments.getActivity(), UserProfileActivity.class);
            program.idle();
            android.app.AlertDialog sheet = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(true, sheet.isShowing());
            program.controllers.get(detail).pause().stop();  // its onStop dismisses the sheet
            program.idle();
            assertEquals(java.util.List.of(false, false), java.util.List.of(sheet.isShowing(), detail.rankDialog.isAdded()));
        }
    }
}
