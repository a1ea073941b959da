package jobs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.gift.panel.GiftPanelDialog;
import app.gift.rank.UserProfileActivity;
import app.moment2.MomentFragment;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.ApiServer;

/**
 * Job: a tap on a moment's card opens its detail: the moment from the server, a like from there counts at the server,
 * and a comment (the words, then a gift sent on the moment with them) joins the moment's comments, paid in coins; my
 * comment can be deleted. A comment with too few coins is not posted.
 * Job: its more menu shares the moment to another app (LINE's send link with its text).
 * Job: a comment on my moment comes as a notice (the server's IM push), listed on the moment tab's notice page.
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

    /** Taps the comment button, writes the words, then picks the Rose on the gift panel and sends it. */
    static void comment(Program program, UserProfileActivity detail, String words) {
        Program.view(detail, R.id.amw).performClick();
        program.idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(ask).getView()).setText(words);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        program.idle();
        GiftPanelDialog panel = (GiftPanelDialog) Shadows.shadowOf(program.app).getLatestPopupWindow();
        ((android.view.View) GiftJobTest.find(panel.rootView, "Rose").getParent()).performClick();
        panel.rootView.findViewById(R.id.f7).performClick();
        program.idle();
    }

    @Test
    public void detailLikesAndComments() throws Exception {
        try (Program program = new Program()) {
            UserProfileActivity detail = openDetail(program);
            assertEquals("Ann's day", detail.headerView.contentText.getText().toString());
            detail.headerView.likeAnim.performClick();
            program.idle();
            assertEquals(1, program.server.likes(usid));

            program.server.coins.put(RcApplication.getInstance().getUid(), 500L);
            comment(program, detail, "Nice day!");
            assertEquals(400L, (long) program.server.coins.get(RcApplication.getInstance().getUid()));
            assertEquals(Map.of(11, 1), program.server.receivedGifts.get(ann.uid));
            program.back(detail, moments.getActivity());
            detail = openDetail(program);
            RecyclerView comments = ((unnamed.ProfileListFragment) ((androidx.viewpager.widget.ViewPager) Program.view(detail, R.id.b7w)).getAdapter()
                    .instantiateItem(Program.view(detail, R.id.b7w), 0)).getView().findViewById(R.id.aa5);
            assertEquals(true, ChatJobTest.shown(comments).contains("Nice day!"));
            comments.getChildAt(0).performClick();  // my comment: delete it
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
            program.idle();
            assertEquals(java.util.List.of(), program.server.momentActions.comments.get(usid));
        }
    }

    @Test
    public void aCommentWithTooFewCoinsIsNotPosted() throws Exception {
        try (Program program = new Program()) {
            UserProfileActivity detail = openDetail(program);
            program.server.coins.put(RcApplication.getInstance().getUid(), 50L);
            comment(program, detail, "Nice day!");
            assertEquals(50L, (long) program.server.coins.get(RcApplication.getInstance().getUid()));
            assertEquals(true, program.server.momentActions.comments.getOrDefault(usid, java.util.List.of()).isEmpty());
        }
    }

    @Test
    public void aCommentOnMyMomentIsInMyNotices() throws Exception {
        try (Program program = new Program()) {
            MomentFragment moments = MomentJobTest.momentTab(program);
            int me = RcApplication.getInstance().getUid();
            int mine = (Integer) program.server.addMoment(me, "my day").get("usid");
            ann = program.server.addUser("86-13800000009", "e10adc3949ba59abbe56e057f20f883e");
            program.get("action=login&account=86-13800000009&passwd=e10adc3949ba59abbe56e057f20f883e");
            program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
            program.server.coins.put(ann.uid, 100L);
            program.post("/index.php", "action=gift.sendPrivateGift&token=" + ann.token + "&_login_uid=" + ann.uid + "&touid=" + me + "&gid=11&usid=" + mine + "&remark=Lovely");
            program.idle();
            moments.getView().findViewById(R.id.xo).performClick();  // notices
            app.ui.TabbedActivity notices = program.follow(moments.getActivity(), app.ui.TabbedActivity.class);
            program.idle();
            assertEquals(true, ChatJobTest.shown(notices.getWindow().getDecorView()).contains(ann.nick + "| Lovely|"));
        }
    }

    @Test
    public void sharingAMomentToAnotherAppSendsItsText() throws Exception {
        try (Program program = new Program()) {
            UserProfileActivity detail = openDetail(program);
            detail.toolbarMenu.getMenu().performIdentifierAction(R.id.bj, 0);  // more
            detail.morePopup.getContentView().findViewById(R.id.arj).performClick();  // share
            android.content.Intent send = Shadows.shadowOf(program.app).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, send.getAction());  // LINE's send link, LINE not being installed
            assertEquals(true, send.getDataString().contains("Ann's day"));
        }
    }
}
