package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;

/**
 * Screens of another version (B) that nothing in the program opens, opened after the program's start with a saved
 * login by the intents their code reads (issue 37): the users who followed me (UserListActivity2), the share picker
 * (ShareTargetActivity), the room's member tabs (ManageTabsActivity) and the contact picker (ContactPickerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionContactsJobTest {
    static final String MOBILE = "86-13800000373";

    static MainActivity signedIn(Program program) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        return program.start(MainActivity.class);
    }

    /** The messages of the IM stand-in that the signed-in user sent to the given user: their custom data. */
    static List<String> sentTo(Program program, int uid) {
        List<String> sent = new ArrayList<>();
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(String.valueOf(uid));
        option.setCount(20);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                messages.forEach(message -> sent.add(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        program.idle();
        return sent;
    }

    @Test
    public void followersAreListedFromTheirNoticesAndOneIsFollowedBack() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            ApiServer.User me = program.server.user(MOBILE);
            ApiServer.User fan = program.server.addUser("86-13900373001", "x");
            program.get("action=login&account=" + fan.mobile + "&passwd=x");
            program.get("action=user.subcribe&token=" + fan.token + "&_login_uid=" + fan.uid + "&uid=" + fan.uid + "&touid=" + me.uid);
            // the stand-in's IM notice of the follow reaches the program, which keeps it
            program.until(() -> unnamed.StorageRepository.getInstance().countRecords(3) > 0);
            app.ui.UserListActivity2 followers = (app.ui.UserListActivity2) program.launch(new Intent(main, app.ui.UserListActivity2.class));
            program.until(() -> followers.adapter.getDataCount() == 1);
            program.idle();
            RecyclerView rows = Program.view(followers, R.id.aad);
            assertTrue(ProfileAreaJobTest.rowTexts(rows).get(0).contains(fan.nick));
            unnamed.FollowListAdapter.FollowViewHolder row = (unnamed.FollowListAdapter.FollowViewHolder) rows.findViewHolderForAdapterPosition(0);
            row.followButton.performClick();
            program.until(() -> program.server.follows(me.uid).contains(fan.uid));
            assertTrue(program.server.follows(me.uid).contains(fan.uid));
        }
    }

    @Test
    public void sharePickerListsAndSearchesFriendsAndSendsThePageOverTheIm() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = signedIn(program);
            int me = program.server.user(MOBILE).uid;
            ApiServer.User ann = program.server.addUser("86-13900373002", "x");
            ApiServer.User bob = program.server.addUser("86-13900373003", "x");
            for (ApiServer.User friend : new ApiServer.User[] {ann, bob}) {
                program.server.follows(me).add(friend.uid);
                program.server.follows(friend.uid).add(me);
            }
            unnamed.WebParams page = new unnamed.WebParams();
            page.shareText = "Come to my page";
            app.share.ShareTargetActivity picker = (app.share.ShareTargetActivity) program.launch(
                    new Intent(main, app.share.ShareTargetActivity.class).putExtra("extra_web", page));
            program.until(() -> picker.results.size() == 2);
            program.idle();
            RecyclerView rows = Program.view(picker, R.id.lz);
            assertEquals(2, rows.getChildCount());
            EditText search = Program.view(picker, R.id.ab2);
            search.setText(bob.nick);
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            program.until(() -> picker.results.size() == 1);
            program.idle();
            assertEquals(List.of(bob.nick), ProfileAreaJobTest.rowTexts(rows));
            rows.getChildAt(0).performClick();
            program.idle();
            assertEquals(program.app.getString(R.string.a87), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue(picker.isFinishing());
            assertTrue(sentTo(program, bob.uid).get(0).contains("\"shareText\":\"Come to my page\""));
        }
    }
}
