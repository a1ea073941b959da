package jobs;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;
import app.account.bind.HelSupporterActivity;
import app.ui.MainActivity;
import app.visitor.UserProfileActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import search.SearchActivity;
import standin.ApiServer;
import unnamed.MemberRankBinding;
import unnamed.MemberRankFragment;
import unnamed.UserListFragment;
import unnamed.UserListFragment2;
import unnamed.UserProfileViewModel;

/**
 * Version B's member ranks and search list that nothing in the program opens, each shown over the main
 * screen after a saved login with the arguments its own code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionRankSearchJobTest {
    static final String MOBILE = "86-13800000381";
    static final String PASSWD = "e10adc3949ba59abbe56e057f20f883e";

    /** Job: a user's member ranks show their top supporters from the stand-in; the tab strip's second tab their badges. */
    @Test
    public void memberRanksShowTheSupportersAndTheBadges() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, PASSWD);
            int me = program.server.user(MOBILE).uid;
            ApiServer.User ann = OtherVersionChatPagesJobTest.user(program, "86-13800000382");
            ApiServer.User bob = OtherVersionChatPagesJobTest.user(program, "86-13800000383");
            program.server.profile.supporters.put(me, new ConcurrentHashMap<>(Map.of(ann.uid, 300L, bob.uid, 500L)));
            program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer"));
            program.server.profile.userMedals.put(me, new ConcurrentHashMap<>(Map.of(7, 1)));
            MainActivity main = program.start(MainActivity.class);
            // the host's profile (its screen, version B's profile, stays out) is the user's, loaded from the stand-in
            UserProfileViewModel profile = new ViewModelProvider(main).get(UserProfileViewModel.class);
            profile.setUserId(me);
            MemberRankFragment ranks = OtherVersionFeedsJobTest.show(main, MemberRankFragment.Companion.newInstance(me), program);
            profile.loadUserInfo();
            MemberRankBinding view = ranks.viewBinding;
            program.until(() -> view.supporterCount.getText().toString().equals("(2)"));
            assertEquals(List.of(bob.nick, "500", ann.nick, "300"), List.of(view.name1.getText().toString(),
                    view.score1.getText().toString(), view.name2.getText().toString(), view.score2.getText().toString()));
            org.junit.Assert.assertFalse("Loading… still shown", ranks.pageStatus.isShown());  // loaded: no Loading line left under the page

            view.tabLayout.getTabAt(1).view.performClick();
            program.idle();
            UserListFragment badges = (UserListFragment) ranks.getChildFragmentManager().findFragmentByTag("f1");
            program.until(() -> badges.viewBinding.list.getChildCount() == 1);
            assertEquals(List.of("Singer"), ProfileAreaJobTest.rowTexts(badges.viewBinding.list));

            view.actionView.performClick();
            assertEquals(me, program.follow(main, HelSupporterActivity.class).getIntent().getIntExtra(HelSupporterActivity.Companion.getExtraKey(), 0));
        }
    }

    /** Job: the search list, over the program's search screen, lists the users whose nick holds the typed word; a row opens the profile. */
    @Test
    public void searchListShowsTheUsersOfTheTypedWord() throws Exception {
        try (Program program = new Program()) {
            program.server.addUser("86-13800000384", "x").nick = "Nora";
            program.server.addUser("86-13800000385", "x").nick = "Noran";
            program.server.addUser("86-13800000386", "x").nick = "Evan";
            MainActivity main = RoomJobTest.recommended(program);
            main.fragments.get(0).getView().findViewById(R.id.yp).performClick();
            SearchActivity search = program.follow(main, SearchActivity.class);
            search.edtSearch.setText("nora");
            UserListFragment2 users = new UserListFragment2();
            search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, users).commitNow();
            RecyclerView list = users.getView().findViewById(R.id.user_list);
            program.until(() -> list.getChildCount() == 2);
            program.idle();
            assertEquals(List.of("Nora", "Noran"), java.util.stream.IntStream.range(0, 2)
                    .mapToObj(i -> ((android.widget.TextView) list.getChildAt(i).findViewById(R.id.aza)).getText().toString()).toList());
            org.junit.Assert.assertNull(MallJobTest.shown(list.getChildAt(1), "Send"));  // the row opens the profile; it sends nothing
            list.getChildAt(1).performClick();
            UserProfileActivity noran = program.follow(search, UserProfileActivity.class);
            program.idle();
            assertEquals("Noran", Program.<android.widget.TextView>view(noran, R.id.title).getText().toString());
        }
    }
}
