package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.moment2.MomentFragment;
import app.moment2.MomentListFragment;
import app.ui.TopicDetailActivity;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs of the moment tab's other feeds: the follow tab lists the moments of the users I follow; the recommended
 * topics over the feed open a topic's page (its head and its moments), and "more" opens the topic list; a shared room
 * event's card is filled and subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentFeedsJobTest {
    @Test
    public void followTabListsTheMomentsOfWhomIFollow() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000031", "x").uid, bob = program.server.addUser("86-13800000032", "x").uid;
            program.server.addMoment(ann, "Ann's news");
            program.server.addMoment(bob, "Bob's news");
            MomentFragment moments = MomentJobTest.momentTab(program);
            program.server.follows(RcApplication.getInstance().getUid()).add(ann);
            moments.tabLayout.tabContainer.getChildAt(0).performClick();
            program.idle();
            RecyclerView feed = moments.children.get(0).getView().findViewById(R.id.aa5);
            program.until(() -> !((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).loading);  // the page after Ann's (none more) answered: late, it came to the closed list
            assertNotNull(MomentJobTest.find(MomentJobTest.card(feed, 0), "Ann's news"));
            assertNull(MomentJobTest.find(feed, "Bob's news"));
        }
    }

    /** A moment whose text ends in a smile tag left open shows its text once, the open tag as it stands. */
    @Test
    public void aMomentWithAnOpenSmileTagShowsItsTextOnce() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000031", "x").uid;
            program.server.addMoment(ann, "Ann's news [smile=2");
            MomentFragment moments = MomentJobTest.momentTab(program);
            program.server.follows(RcApplication.getInstance().getUid()).add(ann);
            moments.tabLayout.tabContainer.getChildAt(0).performClick();
            program.idle();
            RecyclerView feed = moments.children.get(0).getView().findViewById(R.id.aa5);
            program.until(() -> !((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).loading);  // the page after Ann's (none more) answered: late, it came to the closed list
            assertNotNull(MomentJobTest.find(MomentJobTest.card(feed, 0), "Ann's news [smile=2"));
        }
    }

    /** A shared room event's card (a moment of type 100), the feed's last, shows the event the server holds; its Subscribe is recorded and goes. */
    @Test
    public void aSharedRoomEventsCardIsFilledAndSubscribed() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000031", "x").uid;
            program.server.events.roomEvent(Map.of("id", 31, "rid", 7101, "type", 1, "status", 0, "cover", "", "title", "Karaoke night",
                    "start_time", "2099-01-01 20:00", "end_time", "2099-01-01 22:00", "content", "Sing along", "reward", "A rose"));
            program.server.addMoment(ann, "{\"actId\":31,\"rid\":7101}").put("type", 100);
            program.server.addMoment(ann, "Ann's news");
            MomentFragment moments = MomentJobTest.momentTab(program);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            program.idle();
            View card = MomentJobTest.card(feed, 1);
            for (String line : new String[] {"Karaoke night", "2099-01-01 20:00 - 2099-01-01 22:00", "Sing along", "A rose", "0 joined"}) {
                assertTrue(line, MomentJobTest.find(card, line).isShown());
            }
            Program.tap(card.findViewById(R.id.ay2), "Subscribe");
            program.idle();
            assertEquals(List.of(program.server.user("86-13800000003").uid), program.server.events.subscribers.get(31));
            assertEquals(View.GONE, card.findViewById(R.id.ay2).getVisibility());
            assertEquals("Subscribed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** A second user's share of the same room event, first in the feed shown again, names its own poster. */
    @Test
    public void aSecondShareOfARoomEventNamesItsPoster() throws Exception {
        try (Program program = new Program()) {
            standin.ApiServer.User ann = program.server.addUser("86-13800000031", "x"), bob = program.server.addUser("86-13800000032", "x");
            program.server.events.roomEvent(Map.of("id", 31, "rid", 7101, "type", 1, "status", 0, "cover", "", "title", "Karaoke night",
                    "start_time", "2099-01-01 20:00", "end_time", "2099-01-01 22:00", "content", "Sing along", "reward", "A rose"));
            program.server.addMoment(ann.uid, "{\"actId\":31,\"rid\":7101}").put("type", 100);
            MomentFragment moments = MomentJobTest.momentTab(program);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            assertNotNull(MomentJobTest.find(MomentJobTest.card(feed, 0), ann.nick));
            program.server.addMoment(bob.uid, "{\"actId\":31,\"rid\":7101}").put("type", 100);
            moments.tabLayout.tabContainer.getChildAt(2).performClick();
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            program.idle();
            assertNotNull(MomentJobTest.find(MomentJobTest.card(feed, 0), bob.nick));
        }
    }

    @Test
    public void aUsersPostsPageListsTheirMoments() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000031", "x").uid, bob = program.server.addUser("86-13800000032", "x").uid;
            program.server.addMoment(bob, "Bob's news");
            program.server.addMoment(ann, "Ann's news");
            MomentFragment moments = MomentJobTest.momentTab(program);
            MomentJobTest.card(moments.children.get(1).getView().findViewById(R.id.aa5), 0).findViewById(R.id.p6).performClick();  // Ann's avatar
            app.visitor.UserProfileActivity profile = program.follow(moments.getActivity(), app.visitor.UserProfileActivity.class);
            ((View) MomentJobTest.find(profile.binding.tabLayout, RcApplication.getStringRes(R.string.a3c)).getParent()).performClick();  // the Posts tab
            program.idle();
            unnamed.UserPostsFragment posts = (unnamed.UserPostsFragment) profile.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof unnamed.UserPostsFragment).findFirst().get();
            assertEquals(1, posts.adapter.getDataCount());
            assertEquals("Ann's news", ((unnamed.SongRoomInfo) posts.adapter.getItem(0)).getDesc());
        }
    }

    @Test
    public void aFailedPageIsAskedAgainOnTheNextScroll() throws Exception {
        try (Program program = new Program()) {
            int ann = program.server.addUser("86-13800000031", "x").uid;
            for (int i = 0; i < 12; i++) {
                program.server.addMoment(ann, "news " + i);
            }
            MomentFragment moments = MomentJobTest.momentTab(program);
            MomentListFragment recommend = (MomentListFragment) moments.children.get(1);
            assertEquals(11, recommend.adapter.getDataCount());  // the first page, and the topic card of a user with no post
            String next = String.valueOf(((app.moment3.MomentFeedLoader) recommend.presenter).loadedCount);
            java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
            program.server.on("moment.recomV3", call -> {  // the server fails from now on
                asked.add(call.params.get("start"));
                throw new standin.ApiServer.ApiError(1, "busy");
            });
            RecyclerView feed = recommend.getView().findViewById(R.id.aa5);
            feed.scrollBy(0, 1000000);  // down to the last card, which asks for the next page
            program.until(() -> asked.size() == 1 && !recommend.adapter.isLoadingMore());  // its failure handled
            feed.scrollBy(0, -1000000);  // up to the top, and down again
            program.idle();
            feed.scrollBy(0, 1000000);
            program.until(() -> asked.size() == 2);
            assertEquals(java.util.List.of(next, next), asked);  // the failed page, asked again
        }
    }

    @Test
    public void anEmptyOrFailedFirstPageShowsItsPlaceholder() throws Exception {
        try (Program program = new Program()) {
            String noData = RcApplication.getStringRes(R.string.a5n) + "|";
            program.server.momentActions.topics.add(Map.of("tpid", "6", "tp_name", "Cats", "title", "Purr"));
            MomentFragment moments = MomentJobTest.momentTab(program);  // no moments at all
            MomentListFragment recommend = (MomentListFragment) moments.children.get(1);
            assertFalse("Loading… under the feed", ChatJobTest.shown(recommend.getView()).contains(RcApplication.getStringRes(R.string.a0u)));  // no "Loading…" under its topics
            recommend.recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();
            TopicDetailActivity topic = program.follow(moments.getActivity(), TopicDetailActivity.class);
            assertEquals(noData, ChatJobTest.shown(topic.fragments.get(0).getView()));  // the Popular tab's empty placeholder
            program.back(topic, moments.getActivity());
            program.server.on("moment.topic", call -> {
                throw new standin.ApiServer.ApiError(1, "busy");
            });
            recommend.recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();
            topic = program.follow(moments.getActivity(), TopicDetailActivity.class);
            assertEquals(noData, ChatJobTest.shown(topic.fragments.get(0).getView()));  // its failed first page: the error
        }
    }

    /** The topic Beach's page, opened from the recommended topics over the feed, after Ann's moments: two of it, one not. */
    static TopicDetailActivity beach(Program program) throws Exception {
        program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
        int ann = program.server.addUser("86-13800000031", "x").uid;
        program.server.addMoment(ann, "first swim").put("tpid", 5);
        program.server.addMoment(ann, "at home");
        program.server.addMoment(ann, "sunset").put("tpid", 5);
        MomentFragment moments = MomentJobTest.momentTab(program);
        ((MomentListFragment) moments.children.get(1)).recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();
        return program.follow(moments.getActivity(), TopicDetailActivity.class);
    }

    /** Taps the topic page's Latest tab; the words of the moments drawn on it, in order. */
    static String latest(Program program, TopicDetailActivity topic) {
        topic.tabLayout.tabContainer.getChildAt(1).performClick();
        program.idle();
        RecyclerView feed = topic.fragments.get(1).getView().findViewById(R.id.aa5);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < feed.getChildCount(); i++) {
            android.widget.TextView content = feed.getChildAt(i).findViewById(R.id.ui4_expandable_content);
            words.append(content == null ? "" : content.getText() + "|");
        }
        return words.toString();
    }

    @Test
    public void aTopicsLatestTabListsItsNewestMoments() throws Exception {
        try (Program program = new Program()) {
            assertEquals("sunset|first swim|", latest(program, beach(program)));
        }
    }

    @Test
    public void aMomentPostedFromATopicIsListedOnItsPage() throws Exception {
        try (Program program = new Program()) {
            TopicDetailActivity topic = beach(program);
            assertEquals("sunset|first swim|", latest(program, topic));
            Program.tap(topic.followButton, "Post");
            app.gift.rank.TopicActivity post = program.follow(topic, app.gift.rank.TopicActivity.class);
            assertEquals("# Beach", ChatJobTest.shown(Program.view(post, R.id.topic_choose)).replace("|", ""));
            Program.<android.widget.TextView>view(post, R.id.topic_desc).setText("waves");
            Program.tap(Program.view(post, R.id.topic_publish), "Publish");
            program.idle();
            program.back(post, topic);
            topic.tabLayout.tabContainer.getChildAt(0).performClick();  // Hot, then Latest again: refreshed from its first page
            assertEquals("waves|sunset|", latest(program, topic));  // the newest, drawn first
            assertEquals(3, ((unnamed.ChatListFragment) topic.fragments.get(1)).adapter.getDataCount());  // each once
        }
    }

    @Test
    public void aRecommendedTopicOpensItsMoments() throws Exception {
        try (Program program = new Program()) {
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            int ann = program.server.addUser("86-13800000031", "x").uid;
            program.server.addMoment(ann, "at the beach").put("tpid", 5);
            program.server.addMoment(ann, "at home");
            MomentFragment moments = MomentJobTest.momentTab(program);
            MomentListFragment recommend = (MomentListFragment) moments.children.get(1);
            recommend.recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();
            TopicDetailActivity topic = program.follow(moments.getActivity(), TopicDetailActivity.class);
            assertEquals("Beach", topic.headerTitle.getText().toString());
            assertEquals("Posts: 1", topic.countView.getText().toString());  // the topic's moments, counted by the stand-in
            assertTrue(topic.followButton.getHeight() > 0);  // the topic's header keeps its room above the pages
            RecyclerView feed = ((MomentListFragment) topic.fragments.get(0)).getView().findViewById(R.id.aa5);
            program.until(() -> !((MomentListFragment) topic.fragments.get(0)).adapter.loading);  // the topic's page after its one moment (none more) answered: late, it came to the page left
            assertNotNull(MomentJobTest.find(MomentJobTest.card(feed, 0), "at the beach"));
            assertNull(MomentJobTest.find(feed, "at home"));

            program.back(topic, moments.getActivity());
            program.server.momentActions.topics.add(Map.of("tpid", "6", "tp_name", "Cats", "title", "Purr"));
            android.widget.TextView more = ((View) recommend.adapter.headerViews.get(0)).findViewById(R.id.a24);
            Program.tap(more, "More");  // the topic list
            app.ui.SingleFragmentActivity list = program.follow(moments.getActivity(), app.ui.SingleFragmentActivity.class);
            program.idle();
            RecyclerView rows = Program.view(list, R.id.aa5);
            assertEquals("Beach|Cats|", ChatJobTest.shown(rows));
            MomentJobTest.find(rows, "Cats").performClick();
            assertEquals("Cats", program.follow(list, TopicDetailActivity.class).headerTitle.getText().toString());
        }
    }

    /** The topic list, the phone turned (the screen made again), shows its list once. */
    @Test
    public void theTopicListTurnedWithThePhoneShowsItsListOnce() throws Exception {
        try (Program program = new Program()) {
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            MomentFragment moments = MomentJobTest.momentTab(program);
            MomentListFragment recommend = (MomentListFragment) moments.children.get(1);
            Program.tap(((View) recommend.adapter.headerViews.get(0)).findViewById(R.id.a24), "More");
            app.ui.SingleFragmentActivity list = program.follow(moments.getActivity(), app.ui.SingleFragmentActivity.class);
            org.robolectric.RuntimeEnvironment.setQualifiers("+land");
            list = (app.ui.SingleFragmentActivity) program.controllers.get(list).recreate().get();
            program.idle();
            assertEquals(1, list.getSupportFragmentManager().getFragments().size());
        }
    }

    /** The Follow tab's badge (moment.getFocusNotifyCnt) when one I follow has posted, shown each time the moment tab shows; opening the tab clears it at the server. */
    @Test
    public void theFollowTabsBadgeShowsNewMomentsUntilTheTabIsOpened() throws Exception {
        try (Program program = new Program()) {
            MomentFragment moments = MomentJobTest.momentTab(program);
            View badge = moments.tabLayout.getPageView(0).findViewById(R.id.aej);
            assertEquals(View.GONE, badge.getVisibility());
            int ann = program.server.addUser("86-13800000031", "x").uid;
            program.server.follows(RcApplication.getInstance().getUid()).add(ann);
            program.server.addMoment(ann, "Ann's news");
            app.widget4.TabBar2 tabs = Program.view(moments.getActivity(), R.id.ce);
            tabs.tabContainer.getChildAt(0).performClick();  // the rooms tab, and the moment tab again
            tabs.tabContainer.getChildAt(1).performClick();
            program.idle();
            assertTrue("no badge on the Follow tab", badge.isShown() && badge.getWidth() > 0);
            moments.tabLayout.tabContainer.getChildAt(0).performClick();
            program.idle();
            assertEquals(View.GONE, badge.getVisibility());
            moments.tabLayout.tabContainer.getChildAt(1).performClick();
            tabs.tabContainer.getChildAt(0).performClick();
            tabs.tabContainer.getChildAt(1).performClick();
            program.idle();
            assertEquals(View.GONE, badge.getVisibility());  // counted from the tab's opening: nothing new
        }
    }

    /** A user who has posted nothing (moment.hasHistory) finds the first topic's card at row 10 of the Popular feed; it opens that topic. */
    @Test
    public void aNewUserFindsTheTopicCardAtRowTenOfThePopularFeed() throws Exception {
        try (Program program = new Program()) {
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            int ann = program.server.addUser("86-13800000031", "x").uid;
            for (int i = 0; i < 12; i++) {
                program.server.addMoment(ann, "news " + i);
            }
            MomentFragment moments = MomentJobTest.momentTab(program);
            RecyclerView feed = moments.children.get(1).getView().findViewById(R.id.aa5);
            assertEquals(11, ((MomentListFragment) moments.children.get(1)).adapter.getDataCount());
            feed.scrollToPosition(((unnamed.RecyclerAdapter<?, ?>) feed.getAdapter()).getHeaderCount() + 10);
            program.idle();
            View card = MomentJobTest.card(feed, 10);
            Program.tap(card, "Topic|See moments on this topic");
            assertEquals("Beach", program.follow(moments.getActivity(), TopicDetailActivity.class).headerTitle.getText().toString());
        }
    }

    /** A new user's topic card (moment.hasHistory) carries the topic's picture, fetched to the phone. */
    @Test
    public void aNewUsersTopicCardFetchesTheTopicsPicture() throws Exception {
        try (Program program = new Program()) {
            program.server.photos.put("/photo/beach.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand", "pic_url", program.server.baseUrl() + "/photo/beach.png"));
            program.server.addMoment(program.server.addUser("86-13800000031", "x").uid, "news");
            MomentListFragment recommend = (MomentListFragment) MomentJobTest.momentTab(program).children.get(1);
            program.until(() -> recommend.adapter.getDataCount() == 2);
            List<String> photos = ((unnamed.SongRoomInfo) recommend.adapter.getData().stream().filter(m -> ((unnamed.SongRoomInfo) m).clientType == 1).findFirst().get()).getPhotos();
            program.until(() -> !photos.isEmpty());
            assertEquals(1, photos.size());
            assertTrue(new java.io.File(photos.get(0)).length() > 0);
        }
    }

    /** The topic card kept for the first page (moment.hasHistory answered before it) is counted in the feed's rows, not the server's. */
    @Test
    public void aNewUsersFeedScrolledPastTheTopicCardShowsEveryMomentOnce() throws Exception {
        try (Program program = new Program()) {
            program.server.momentActions.topics.add(Map.of("tpid", "5", "tp_name", "Beach", "title", "Sun and sand"));
            int ann = program.server.addUser("86-13800000031", "x").uid;
            List<String> newestFirst = new java.util.ArrayList<>();
            for (int i = 1; i <= 15; i++) {
                program.server.addMoment(ann, "river day " + i);
                newestFirst.add(0, "river day " + i);
            }
            java.util.concurrent.atomic.AtomicReference<app.moment3.MomentFeedLoader> loader = new java.util.concurrent.atomic.AtomicReference<>();
            standin.ApiServer.Handler feedPage = program.server.actions.get("moment.recomV3");
            program.server.on("moment.recomV3", call -> {  // the first page answered once the program holds the topic card
                for (int wait = 0; wait < 200 && (loader.get() == null || loader.get().loadedCount == 0 && loader.get().pendingMoment == null); wait++) {
                    java.util.concurrent.locks.LockSupport.parkNanos(50_000_000);
                }
                return feedPage.handle(call);
            });
            MomentFragment moments = MomentJobTest.momentTab(program);
            MomentListFragment recommend = (MomentListFragment) moments.children.get(1);
            loader.set((app.moment3.MomentFeedLoader) recommend.presenter);
            program.until(() -> recommend.adapter.getDataCount() == 11);
            RecyclerView feed = recommend.getView().findViewById(R.id.aa5);
            feed.scrollBy(0, 1000000);  // the last card asks for the next page
            program.until(() -> recommend.adapter.getDataCount() == 16);
            feed.scrollBy(0, -1000000);
            program.idle();
            java.util.Map<Integer, String> drawn = new java.util.TreeMap<>();  // each row's moment words, by its place
            for (int step = 0; step < 100; step++) {
                for (int i = 0; i < feed.getChildCount(); i++) {
                    java.util.regex.Matcher words = java.util.regex.Pattern.compile("river day \\d+").matcher(ProfileAreaJobTest.texts(feed.getChildAt(i)));
                    if (words.find()) {
                        drawn.put(feed.getChildAdapterPosition(feed.getChildAt(i)), words.group());
                    }
                }
                if (!feed.canScrollVertically(1)) {
                    break;
                }
                feed.scrollBy(0, 200);
            }
            program.until(() -> !recommend.adapter.loading);  // the page after the last one (none more) answered: late, it came to the closed list
            assertEquals(newestFirst, new java.util.ArrayList<>(drawn.values()));
        }
    }
}
