/*
 * Drives the app under Robolectric against the in-process program.server and checks the moment tab
 * of MainActivity: liking, publishing text, topic and picture posts, deleting, the sweetheart list
 * and the photo viewer. Each test opens a Program in try-with-resources, seeds server state, and
 * reaches the tab through momentTab. From there, openPublish clicks through to TopicActivity, card
 * maps a moment's position past the adapter's header rows to its view, and find searches a view
 * tree for an exact text. Several tests select the third tab and then the second again, so the
 * feed loads once more before its cards are checked.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import org.robolectric.Shadows;
import picker.MediaSelectActivity;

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
            // addMoment returns a map for the new moment, and its "usid" entry is the id later
            // passed to server.likes. The poster is a fresh user, not the account signed in by
            // momentTab.
            int usid = (Integer) program.server.addMoment(program.server.addUser("86-13800000009", "x").uid, "hello from Ann").get("usid");
            // The moment is seeded before the tab opens, so the feed's first load already holds it
            // as card 0.
            MomentFragment moments = momentTab(program);
            // children.get(1) is the tab's second child fragment, and the list is looked up in
            // that fragment's own view.
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            TextView likes = card(feed, 0).findViewById(R.id.avx);
            likes.performClick();
            program.idle();
            // The like must reach the server: after idle the server counts exactly one like for
            // usid, and the same TextView on the card now reads "1".
            assertEquals(1, program.server.likes(usid));
            assertEquals("1", likes.getText().toString());

            // openPublish returns the TopicActivity that the tab's post button started.
            TopicActivity post = openPublish(program, moments);
            ((TextView) Program.view(post, R.id.topic_desc)).setText("my first moment");
            Program.tap(Program.view(post, R.id.topic_publish), "Publish");
            program.idle();
            // Ann's seeded moment sits at index 0 of the server's list, so get(1) is the post just
            // made.
            assertEquals("my first moment", program.server.moments.get(1).get("desc"));
            // Switching to the third tab and back to the second makes the feed load again. The
            // reloaded first card then carries the new text, so the newest moment leads.
            moments.tabLayout.tabContainer.getChildAt(2).performClick();
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            // find walks card 0's whole view tree, so the text may sit in any nested TextView.
            assertNotNull(find(card(feed, 0), "my first moment"));
        }
    }

    @Test
    public void blankPostCannotBePublished() throws Exception {
        try (Program program = new Program()) {
            TopicActivity post = openPublish(program, momentTab(program));
            ((TextView) Program.view(post, R.id.topic_desc)).setText("   ");
            // Three spaces count as blank: the publish button stays disabled, and the server still
            // holds no moment.
            assertFalse(Program.view(post, R.id.topic_publish).isEnabled());
            assertEquals(0, program.server.moments.size());
        }
    }

    @Test
    public void aTopicIsPickedOnThePostScreen() throws Exception {
        try (Program program = new Program()) {
            // The topic row keys tpid as the string "5", while the moment below gets the integer
            // 5. The "×1" expected in the picker is that one moment.
            program.server.momentActions.topics.add(java.util.Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            program.server.addMoment(program.server.addUser("86-13800000009", "x").uid, "first swim").put("tpid", 5);
            TopicActivity post = openPublish(program, momentTab(program));
            Program.tap(Program.view(post, R.id.topic_choose), "# Topic");  // the topic row, laid out on the phone-sized screen
            // A view that was never laid out has a height of 0, so a positive height shows the
            // toggle was measured after the tap.
            assertTrue(Program.view(post, R.id.topic_toggle).getHeight() > 0);
            program.idle();
            unnamed.TopicDialog picker = post.topicDialog;
            RecyclerView rows = picker.getView().findViewById(R.id.cf);
            assertEquals("×1|Beach|", ChatJobTest.shown(rows.getChildAt(0)));  // the topic's posts counted
            // Picking the row must close the dialog fragment and write the topic name, with a "# "
            // prefix, into the choose row.
            rows.getChildAt(0).performClick();
            program.idle();
            assertFalse(picker.isAdded());  // the picker closed
            assertEquals("# Beach", ((TextView) Program.view(post, R.id.topic_choose)).getText().toString());
        }
    }

    @Test
    public void postWithPictureShowsItInTheFeed() throws Exception {
        try (Program program = new Program()) {
            MomentFragment moments = momentTab(program);
            TopicActivity post = openPublish(program, moments);
            // The 8×8 PNG is written before any query runs, so the path the provider hands out
            // names a real, decodable image.
            java.io.File photo = new java.io.File(program.app.getFilesDir(), "beach.png");  // the one picture of the media store
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // Under the media store authority, every query answers with one row holding the
            // photo's path. MatrixCursor.addRow throws unless the caller asked for exactly one
            // column.
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
                @Override public boolean onCreate() { return true; }
                @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                    MatrixCursor images = new MatrixCursor(columns);
                    images.addRow(new Object[] {photo.getPath()});
                    return images;
                }
                @Override public String getType(Uri uri) { return null; }
                @Override public Uri insert(Uri uri, ContentValues values) { return null; }
                @Override public int delete(Uri uri, String where, String[] args) { return 0; }
                @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
            });
            RecyclerView cells = Program.view(post, R.id.topic_photos);
            // Before a pick, position 0 is the add cell. After it, the photo takes position 0 and
            // the add cell moves to 1.
            cells.findViewHolderForAdapterPosition(0).itemView.performClick();  // the add cell
            MediaSelectActivity picker = program.follow(post, MediaSelectActivity.class);
            // The grid is reached by structure: the content view's first child, then that child's
            // first child. The done control is the grid parent's second child.
            GridView images = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            // performItemClick needs a view for position 0, so one is built straight from the
            // grid's adapter.
            images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
            ((ViewGroup) images.getParent()).getChildAt(1).performClick();  // done
            // receiveResult finds the request that started the picker's intent and calls the post
            // activity's onActivityResult with the picker's result code and data.
            Shadows.shadowOf(post).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            program.idle();
            assertEquals(2, cells.getAdapter().getItemCount());  // the photo and the add cell
            cells.findViewHolderForAdapterPosition(0).itemView.performClick();  // the photo opens the viewer
            // The viewer is only checked by the class name in the intent that was started; it is
            // not driven here.
            assertEquals(app.tools.PhotoViewerActivity.class.getName(), Shadows.shadowOf(program.app).getNextStartedActivity().getComponent().getClassName());

            Program.tap(Program.view(post, R.id.topic_publish), "Publish");
            // The test waits until the server's moment list is non-empty, and then exactly one
            // uploaded photo must be stored.
            program.until(() -> !program.server.moments.isEmpty());
            assertEquals(1, program.server.photos.size());
            moments.tabLayout.tabContainer.getChildAt(2).performClick();
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            // After the reload, the first card's picture list must be visible and hold one cell,
            // the uploaded photo.
            RecyclerView shown = card(moments.children.get(1).getView().findViewById(R.id.aa5), 0).findViewById(R.id.afb);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(1, shown.getAdapter().getItemCount());
            program.until(() -> !((app.moment2.MomentListFragment) moments.children.get(1)).adapter.loading);  // the feed's next page (none more) answered: late, it came to the closed list
        }
    }

    @Test
    public void deletingMyPostRemovesItAtTheServer() throws Exception {
        try (Program program = new Program()) {
            MomentFragment moments = momentTab(program);
            program.server.addMoment(program.server.addUser("86-13800000009", "x").uid, "Ann's");
            // getUid is the signed-in account, so this moment is "mine". It is added after Ann's,
            // so the reload puts it first as card 0.
            program.server.addMoment(app.common.RcApplication.getInstance().getUid(), "mine");
            moments.tabLayout.tabContainer.getChildAt(2).performClick();
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            app.moment2.MomentListFragment list = (app.moment2.MomentListFragment) moments.children.get(1);
            RecyclerView feed = list.getView().findViewById(R.id.aa5);
            card(feed, 0).findViewById(R.id.xk).performClick();  // my card's cover: its menu
            program.idle();  // the menu laid out
            assertEquals("Delete|", ChatJobTest.shown(list.menuPopup.getContentView()));  // its one row, and no empty row
            Program.tap(list.menuPopup.getContentView().findViewById(R.id.ajt), "Delete");
            program.idle();
            assertFalse(list.menuPopup.isShowing());  // the menu closed
            // The delete leaves one moment at the server, Ann's at index 0. The feed drops "mine"
            // without any further reload by the test.
            assertEquals(1, program.server.moments.size());
            assertEquals("Ann's", program.server.moments.get(0).get("desc"));
            assertNotNull(find(feed, "Ann's"));
            assertEquals(null, find(feed, "mine"));  // gone from the feed, and not back with the topic card of a user with no post
            program.until(() -> !list.adapter.loading);  // the feed's next page (none more) answered: late, it came to the closed list
        }
    }

    @Test
    public void recommendCardSeeAllListsTheSweethearts() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000009", "x").uid;
            // Ann is both in the sweethearts list and the owner of room 7201, and the recommend
            // card's inner list must then hold exactly one entry.
            program.server.momentActions.sweethearts.add(ann);
            program.server.addRoom(java.util.Map.of("rid", 7201, "title", "Ann's room", "owner", ann));
            MomentFragment moments = momentTab(program);
            // No moment is seeded in this test, so card 0 is the recommend card rather than a
            // moment.
            View recommend = card(moments.children.get(1).getView().findViewById(R.id.aa5), 0);
            assertEquals(1, ((RecyclerView) recommend.findViewById(R.id.aff)).getAdapter().getItemCount());
            recommend.findViewById(R.id.xk).performClick();  // See all
            // The See all click must start SweetheartActivity from the main activity. Its one row
            // is expected to show "user" followed by Ann's uid.
            app.ui.SweetheartActivity page = program.follow(moments.getActivity(), app.ui.SweetheartActivity.class);
            RecyclerView rows = Program.view(page, R.id.sweethearts_list);
            assertEquals(1, rows.getAdapter().getItemCount());
            assertNotNull(find(rows.findViewHolderForAdapterPosition(0).itemView, "user" + ann));
        }
    }

    /** A feed card's picture opens the photo viewer, whose Follow (user.bashGetIsSubscribe) is hidden for a poster I follow, shown for one I don't. */
    @Test
    public void theViewersFollowIsShownOnlyForAPosterIDontFollow() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000009", "x").uid, bob = program.server.addUser("86-13800000010", "x").uid;
            // Bob's moment is added first and Ann's second, so Ann's is card 0 and Bob's is card
            // 1, matching the loop's order.
            program.server.addMoment(bob, "Bob's beach").put("photo", java.util.List.of(program.server.baseUrl() + "/photo/bob.png"));
            program.server.addMoment(ann, "Ann's beach").put("photo", java.util.List.of(program.server.baseUrl() + "/photo/ann.png"));
            MomentFragment moments = momentTab(program);
            // The follow of Ann is recorded at the server after the feed has loaded; only the
            // viewers opened afterwards are checked against it.
            program.server.follows(app.common.RcApplication.getInstance().getUid()).add(ann);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            // An empty expected string means no Follow text shows, and emptiness also picks card 0
            // (Ann) or card 1 (Bob).
            for (String follow : new String[] {"", "Follow|"}) {  // Ann's card, then Bob's
                // The card is scrolled into view first, because findViewHolderForAdapterPosition
                // returns null for a row that is not laid out.
                feed.scrollToPosition(((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).getHeaderCount() + (follow.isEmpty() ? 0 : 1));
                program.idle();
                RecyclerView pictures = card(feed, follow.isEmpty() ? 0 : 1).findViewById(R.id.afb);
                pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
                app.ui.PhotoViewerActivity viewer = program.follow(moments.getActivity(), app.ui.PhotoViewerActivity.class);
                assertEquals(follow, ChatJobTest.shown(Program.view(viewer, R.id.xk)));
                // Going back returns to the main activity, so the next pass can click in the feed
                // again.
                program.back(viewer, moments.getActivity());
            }
        }
    }

    /** The photo viewer, once closed, is no longer told of likes and comments (it stayed with the comment manager). */
    @Test
    public void aClosedViewerIsNoLongerToldOfLikes() throws Exception {
        try (Program program = new Program()) {
            program.server.addMoment(program.server.addUser("86-13800000009", "x").uid, "Ann's beach").put("photo", java.util.List.of(program.server.baseUrl() + "/photo/ann.png"));
            MomentFragment moments = momentTab(program);
            RecyclerView pictures = card(moments.children.get(1).getView().findViewById(R.id.aa5), 0).findViewById(R.id.afb);
            pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
            app.ui.PhotoViewerActivity viewer = program.follow(moments.getActivity(), app.ui.PhotoViewerActivity.class);
            program.back(viewer, moments.getActivity());
            // After the viewer is closed with back, CommentManager's listener list must no longer
            // hold it.
            assertFalse(app.comment.CommentManager.getInstance().listeners.contains(viewer));
        }
    }

    /**
     * Saves an account before MainActivity starts, clicks the tab bar's second entry and idles. It
     * then casts the main activity's second fragment to MomentFragment, which throws
     * ClassCastException if another fragment sits at that index.
     */
    static MomentFragment momentTab(Program program) throws Exception {
        program.savedAccount("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        MainActivity main = program.start(MainActivity.class);
        ((TabBar2) Program.view(main, R.id.ce)).tabContainer.getChildAt(1).performClick();
        program.idle();
        return (MomentFragment) main.fragments.get(1);
    }

    /**
     * The click must start TopicActivity from the tab's activity; follow hands that activity back.
     */
    static TopicActivity openPublish(Program program, MomentFragment moments) throws Exception {
        moments.getView().findViewById(R.id.m_).performClick();
        return program.follow(moments.getActivity(), TopicActivity.class);
    }

    /** The card of the feed's moment at the position (after the feed's header rows). */
    static View card(RecyclerView feed, int position) {
        // Adds the header count to the position, so with two header rows, position 0 is adapter
        // row 2. A row that is not laid out gives a null holder and a NullPointerException here.
        return feed.findViewHolderForAdapterPosition(((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).getHeaderCount() + position).itemView;
    }

    /**
     * Searches depth-first, checking the view itself before its children in index order, so the
     * first match in layout order wins. contentEquals compares characters only, so a styled text
     * still matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition makes a view that is not a group skip the loop
        // entirely.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null means no TextView in the tree holds exactly this text.
        return null;
    }
}
