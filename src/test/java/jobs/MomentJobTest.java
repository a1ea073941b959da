package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.rank.TopicActivity;
import app.moment2.MomentFragment;
import app.ui.MainActivity;
import app.widget4.TabBar2;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: moments, from the main screen's moment tab: its recommend feed lists the moments the server holds, a like
 * raises the moment's count at the server and on its card, the tab's post button opens the publish screen, and a
 * posted text moment stands first in the refreshed feed. A blank post can't be published.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentJobTest {
    @Test
    public void postedMomentLeadsTheFeedAndLikesCount() throws Exception {
        try (Program program = new Program()) {
            int usid = (Integer) program.server.addMoment(program.server.addUser("86-13800000009", "x").uid, "hello from Ann").get("usid");
            MomentFragment moments = momentTab(program);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            TextView likes = card(feed, 0).findViewById(R.id.avx);
            likes.performClick();
            program.idle();
            assertEquals(1, program.server.likes(usid));
            assertEquals("1", likes.getText().toString());

            TopicActivity post = openPublish(program, moments);
            ((TextView) Program.view(post, R.id.topic_desc)).setText("my first moment");
            Program.view(post, R.id.topic_publish).performClick();
            program.idle();
            assertEquals("my first moment", program.server.moments.get(1).get("desc"));
            moments.tabLayout.tabContainer.getChildAt(2).performClick();
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            assertNotNull(find(card(feed, 0), "my first moment"));
        }
    }

    @Test
    public void blankPostCannotBePublished() throws Exception {
        try (Program program = new Program()) {
            TopicActivity post = openPublish(program, momentTab(program));
            ((TextView) Program.view(post, R.id.topic_desc)).setText("   ");
            assertFalse(Program.view(post, R.id.topic_publish).isEnabled());
            assertEquals(0, program.server.moments.size());
        }
    }

    static MomentFragment momentTab(Program program) throws Exception {
        program.savedAccount("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        MainActivity main = program.start(MainActivity.class);
        ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(1).performClick();
        program.idle();
        return (MomentFragment) main.fragments.get(1);
    }

    static TopicActivity openPublish(Program program, MomentFragment moments) throws Exception {
        moments.getView().findViewById(R.id.m_).performClick();
        return program.follow(moments.getActivity(), TopicActivity.class);
    }

    /** The card of the feed's moment at the position (after the feed's header rows). */
    static View card(RecyclerView feed, int position) {
        return feed.findViewHolderForAdapterPosition(((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).getHeaderCount() + position).itemView;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
