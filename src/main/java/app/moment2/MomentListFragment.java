/*
 * Shows a refreshable list of moments loaded by a MomentFeedLoader, whose list type and topic id
 * come from the arguments set in newInstance. Type 111 adds a scrolling header with a
 * recommended-topic grid, and type 222 replaces the fixed header with a title and an action label.
 * Scrolling, pausing and non-refresh load changes feed the browse report. seenIds queues each usid
 * once, pendingIds holds the ones not yet acknowledged, and reportBrowsedMoments sends them. The
 * fragment also listens to the comment and song managers and the event bus to update like counts,
 * follow state and deletions in place, and it unregisters all three in onDestroy.
 */
package app.moment2;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.SongManager;
import app.channel.MomentAdapter;
import app.comment.CommentManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.moment3.MomentFeedLoader;
import unnamed.PopupHelper;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ApiParams;
import unnamed.BasePopup;
import unnamed.ChatComment;
import unnamed.EventClickListener2;
import unnamed.Dimens;
import unnamed.EventBus;
import app.moment2.FragmentClickListener;
import unnamed.ItemViewHolder;
import unnamed.MomentMenuListener;
import unnamed.ShareController;
import unnamed.SharePopup;
import unnamed.Presenter;
import unnamed.RecomAdapter;
import unnamed.RecyclerAdapter;
import unnamed.RefreshListFragment;
import unnamed.SongRoomInfo;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class MomentListFragment extends RefreshListFragment
        implements EventBus.EventListener, CommentManager.CommentListener, SongManager.SongListener,
        MomentAdapter.ItemListener {

    public static final int SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;
    public RecyclerView recyclerView2;
    public RecomAdapter recomAdapter;
    public TextView titleView;
    public TextView actionView;
    public TextView countText;
    /**
     * likedInfo and likedPosition record the moment and adapter row of the last like click, so
     * isCountTextFor can tell whether countText still shows that row after recycling.
     */
    private SongRoomInfo likedInfo;
    private int likedPosition = RecyclerView.NO_POSITION;
    public MomentAdapter momentAdapter;
    /**
     * seenIds holds every usid queued during this fragment's life, which stops a moment being
     * queued twice. pendingIds holds the usids not yet cleared by a browse report. Both store
     * usids as strings.
     */
    public final HashSet seenIds = new HashSet();
    public final HashSet pendingIds = new HashSet();
    /**
     * Set from the arguments in createPresenter. 111 and 222 select the header built in
     * onViewCreated, and any other value gets no header.
     */
    public int listType;
    public PopupHelper.Popup menuPopup;
    public ShareController popup;
    public SharePopup dialog;


    /**
     * Stores pType and tpid under the keys that createPresenter reads back, so they survive the
     * fragment being re-created from its arguments.
     */
    public static MomentListFragment newInstance(int pType, int tpid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MomentListFragment mPageFragment = new MomentListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("extra_type_dynamic", pType);
        arguments.putInt("extra_type_tpid", tpid);
        mPageFragment.setArguments(arguments);
        return mPageFragment;
    }


    @Override
    public final Presenter createPresenter() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // createAdapter passes listType to MomentAdapter, so it depends on this method having run
        // first; otherwise the adapter gets 0.
        this.listType = this.getArguments().getInt("extra_type_dynamic");
        int tpid = this.getArguments().getInt("extra_type_tpid");
        return new MomentFeedLoader(listType, tpid);
    }

    @Override
    public final void onLoadingChanged(boolean success, boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onLoadingChanged(success, refresh);
        // Only load changes that are not refreshes report queued browse ids and refresh the state.
        if (!refresh) {
            this.reportBrowsedMoments();
            this.refreshState();
        }
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The typed reference is kept because the scroll listener and onDeleted need
        // MomentAdapter's getData.
        return this.momentAdapter = new MomentAdapter(this, this.listType);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fq, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // Type 111 puts the recommended-topic grid in an adapter header, so it scrolls with the
        // moments. Its data is requested here, and again in onRefresh if it is still empty.
        if (this.listType == 111) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.s4,
                    this.recyclerView, false);
            ViewFinder.bindText(R.string.qn,
                    ((TextView) headerView.findViewById(R.id.b46)), headerView, R.id.a24).setOnClickListener
                    (new FragmentClickListener(this));
            this.recyclerView2 = (RecyclerView) headerView.findViewById(R.id.af3);
            this.recyclerView2.setLayoutManager(new SpanGridLayoutManager(this.recyclerView2.getContext()));
            RecomAdapter recom = this.recomAdapter = new RecomAdapter();
            this.recyclerView2.setAdapter(recom);
            this.adapter.addHeaderView(headerView);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The recommended-topic list is fetched asynchronously, and PayloadCallback receives
            // this fragment to handle the answer.
            HttpClient.requestAsync(ApiParams.buildActionParams("feedTopic.recomList"), 0, new PayloadCallback(this));
        } else if (this.listType == 222) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Type 222 clears the fixed header container and puts a title and a visible action
            // label in it instead of adding an adapter header.
            View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.s3, this.header,
                    false);
            this.titleView = (TextView) headerView.findViewById(R.id.azc);
            this.actionView = (TextView) headerView.findViewById(R.id.ax6);
            LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.a3j);
            this.titleView.setText(RcApplication.getStringRes(R.string.a3e));
            this.actionView.setText(RcApplication.getStringRes(R.string.tj));
            this.actionView.setVisibility(View.VISIBLE);
            this.header.removeAllViews();
            this.header.addView(headerView);
            this.actionView.setOnClickListener(new EventClickListener2());
        }

        // These two registrations are removed in onDestroy, so additions and removals must stay
        // paired.
        CommentManager.getInstance().addListener(this);
        SongManager.getInstance().addListener(this);
        androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(this.recyclerView.getContext(), RecyclerView.VERTICAL);
        // The row divider is a square of Dimens.dividerSize on each side, filled with the app
        // color resource.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(RcApplication.getAppValue(R.color.f6));
        int dividerSize = Dimens.dividerSize;
        drawable.setSize(dividerSize, dividerSize);
        divider.setDrawable(drawable);
        this.recyclerView.addItemDecoration(divider);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, remember the first visible moment as browsed
                if (newState == SCROLL_STATE_IDLE) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) MomentListFragment.this.recyclerView.getLayoutManager();
                    int position = layoutManager.findFirstVisibleItemPosition();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View firstView = MomentListFragment.this.recyclerView.getLayoutManager().findViewByPosition(position);
                    // If the first visible row is partly scrolled off the top, the next row counts
                    // as browsed, provided there is one. Example: position 3 with a top of -40 and
                    // 10 items becomes 4. With exactly 4 items, 4 > 4 fails and the position stays
                    // 3.
                    if (firstView != null && firstView.getTop() < 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        List items = MomentListFragment.this.momentAdapter.getData();
                        if (items.size() > position + 1) {
                            ++position;
                        }
                    }

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Nothing is queued when getItem returns null for this position.
                    Object item = MomentListFragment.this.adapter.getItem(position);
                    if (item != null) {
                        String usid = "" + ((SongRoomInfo) item).getUsid();
                        // HashSet.add returns false for a usid already seen, so a moment is queued
                        // at most once per fragment instance, even after a report has emptied
                        // pendingIds.
                        if (MomentListFragment.this.seenIds.add(usid)) {
                            MomentListFragment.this.pendingIds.add(usid);
                        }
                    }

                    // Sends the queue each time scrolling settles, not only on pause.
                    MomentListFragment.this.reportBrowsedMoments();
                }

            }
        });
        // Subscribes to event type 3103, which onEvent handles, until onDestroy unregisters it.
        EventBus.getInstance().register(this, 3103);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(visible);
        if (this.listType == 222) {
            ReportManager.noop();
        }

    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRefresh();
        if (this.listType == 111) {
            RecomAdapter recom = this.recomAdapter;
            // The recommended topics are requested again only while the grid holds no data, so a
            // filled grid is not fetched twice.
            if (recom != null && recom.getDataCount() == 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HttpClient.requestAsync(ApiParams.buildActionParams("feedTopic.recomList"), 0, new PayloadCallback(this));
            }
        }

        this.refreshState();
        this.refreshData();
    }

    @Override
    public final void refreshState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.refreshState();
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Event 3103 carries an Integer uid in data, and the cast throws otherwise. A zero uid, an
        // expired event or a failed event changes nothing. On success, every loaded moment by that
        // uid is marked subscribed and the whole list redraws.
        if (event.type == 3103) {
            int uid = (Integer) event.data;
            if (uid == 0) {
                return;
            }

            if (event.isExpired()) {
                return;
            }

            if (event.success) {
                for (int index = 0; index < this.adapter.getDataCount(); ++index) {
                    SongRoomInfo info = (SongRoomInfo) this.adapter.getItem(index);
                    if (info.getUid() == uid) {
                        info.setSubscribed(1);
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * None of the comment or song-list callbacks below change this list; each only updates the
     * shared counter.
     */
    @Override
    public final void onCommentUnpraised(int usid, int uid, boolean praised) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentPraised(int usid, int uid, boolean praised) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentAdded(boolean success, int usid, ChatComment comment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentDeleted(int usid, int uid, boolean deleted) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRefreshed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onUpdated() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResult(boolean loadMore, SongRoomInfo data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Acts only on load-more results for type 111 lists. An item with clientType 1 at row 10
        // is removed, then data is appended at the end. Any exception from these adapter calls is
        // swallowed, and if one comes before addItem the new item is dropped.
        if (loadMore && data != null && this.listType == 111) {
            try {
                SongRoomInfo existing = (SongRoomInfo) this.adapter.getItem(10);
                if (existing != null && existing.clientType == 1) {
                    this.adapter.removeItem(10);
                }

                this.adapter.addItem(data);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public final void onLikeClicked(int pUserId, TextView textView, SongRoomInfo info) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The clicked count view, its moment and its adapter row are recorded before the request,
        // so the later like or unlike answer can update that view directly.
        this.countText = textView;
        this.likedInfo = info;
        RecyclerView.ViewHolder clicked = textView != null ? this.recyclerView.findContainingViewHolder(textView) : null;
        this.likedPosition = clicked != null ? clicked.getAdapterPosition() : RecyclerView.NO_POSITION;
        // A zero pUserId sends an unlike and any other value sends a like. A null info sends
        // nothing, though the click is still recorded.
        if (pUserId == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (info != null) {
                CommentManager.getInstance().unlikeBottle(info.getUsid(), info.getUid());
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (info != null) {
                CommentManager.getInstance().likeBottle(info.getUsid(), info.getUid());
            }
        }

        ReportManager.noop();
    }

    @Override
    public final void onBottleLiked(int usid, int uid, boolean liked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.adapter != null) {
            // Loops over a copy of the list, but the SongRoomInfo objects are shared, so setLikes
            // changes the adapter's own items.
            ArrayList items = new ArrayList(this.adapter.getData());
            int unlikedFlag = 0;

            for (int index = 0; index < items.size(); ++index) {
                SongRoomInfo info = (SongRoomInfo) items.get(index);
                if (info != null && usid == info.getUsid() && uid == info.getUid()) {
                    // A negative count is clamped to 0 before the increment, and a failed like
                    // keeps the count and clears the flag. Example: likes -2 with liked true gives
                    // 1, and likes 5 with liked false stays 5 with flag 0.
                    int likes = info.getLikes();
                    if (likes < 0) {
                        likes = 0;
                    }

                    if (liked) {
                        likes++;
                    }

                    info.setLikes(likes);
                    info.setLikeFlag(liked ? 1 : unlikedFlag);
                    TextView textView = this.countText;
                    // Only the first matching moment is changed. If countText still shows it in
                    // its recorded row, just that view is updated; otherwise the whole adapter
                    // redraws. A count of 0 shows as empty text.
                    if (textView != null && this.isCountTextFor(info)) {
                        textView.setSelected(liked);
                        textView.setText(likes > 0 ? "" + likes : "");
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onBottleUnliked(int usid, int uid, boolean unliked) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.adapter != null) {
            boolean selected = false;

            for (int index = 0; index < this.adapter.getDataCount(); ++index) {
                SongRoomInfo info = (SongRoomInfo) this.adapter.getItem(index);
                if (info != null && usid == info.getUsid() && uid == info.getUid()) {
                    // Here the decrement comes before the clamp, so unliking a count of 0 leaves
                    // 0, not -1. Example: 3 with unliked true gives 2, flag 0 and the view
                    // deselected. 3 with unliked false stays 3, with flag 1 and the view selected.
                    int likes = info.getLikes();
                    if (unliked) {
                        --likes;
                    }

                    if (likes < 0) {
                        likes = 0;
                    }

                    info.setLikes(likes);
                    info.setLikeFlag(unliked ? 0 : 1);
                    TextView textView = this.countText;
                    if (textView != null && this.isCountTextFor(info)) {
                        textView.setSelected(!unliked ? true : selected);
                        this.countText.setText(likes > 0 ? "" + likes : "");
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    // True when countText still shows the clicked moment in the row it was clicked in.
    private boolean isCountTextFor(SongRoomInfo info) {
        // The moment is compared by reference, so a reloaded copy of the same moment does not
        // match.
        if (info != this.likedInfo) {
            return false;
        }
        // findContainingViewHolder returns null once countText is no longer inside this list, and
        // that also yields false.
        RecyclerView.ViewHolder holder = this.recyclerView.findContainingViewHolder(this.countText);
        return holder != null && holder.getAdapterPosition() == this.likedPosition;
    }

    @Override
    public final void onDeleted(Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // data must be an Integer usid, or the cast throws. Only the first matching moment is
        // removed from the adapter's list; the loader's rows, which a later answer
        // (HistoryCheckCallback) posts again, lose it too.
        int usid = (Integer) data;
        // presenter must be the MomentFeedLoader made in createPresenter, or the cast throws.
        List<SongRoomInfo> loaded = ((MomentFeedLoader) this.presenter).data.getValue();
        if (loaded != null) {
            // removeIf drops every loaded moment with this usid, not only the first.
            loaded.removeIf(moment -> moment.getUsid() == usid);
        }
        List<SongRoomInfo> items = this.momentAdapter.getData();

        for (int index = 0; index < items.size(); ++index) {
            if (items.get(index).getUsid() == usid) {
                items.remove(index);
                this.momentAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        // Queued browse ids are sent on pause, so moments seen just before leaving are still
        // reported.
        this.reportBrowsedMoments();
        this.refreshState();
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Each popup field that is set is released or dismissed and then nulled; a null field is
        // skipped.
        ShareController momentPopup = this.popup;
        if (momentPopup != null) {
            momentPopup.release();
            this.popup = null;
        }

        BasePopup basePopup = this.dialog;
        if (basePopup != null) {
            basePopup.dismiss();
            this.dialog = null;
        }

        // Removes the listeners that onViewCreated added and the event-bus registration for 3103.
        CommentManager.getInstance().removeListener(this);
        SongManager.getInstance().removeListener(this);
        EventBus.getInstance().unregister(this);
    }

    // Sends the ids of the moments browsed since the last report.
    public final void reportBrowsedMoments() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Nothing is sent while the queue is empty.
        if (this.pendingIds.size() != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", RcApplication.getInstance().getToken());
            StringBuilder usids = new StringBuilder();
            int count = 0;

            // The queued usids are joined with commas in HashSet iteration order, which is
            // unspecified. Example: the set {"12","7"} may give "12,7" or "7,12".
            for (String usid : (HashSet<String>) this.pendingIds) {
                if (count != 0) {
                    usids.append("," + usid);
                } else {
                    usids.append(usid);
                }
                count++;
            }

            params.put("usids", usids.toString());
            params.put("action", "moment.browseUsids");
            // The sent ids are copied first, so the reply removes exactly these even if scrolling
            // queues more while the request is in flight.
            final HashSet<String> sentIds = new HashSet<String>(this.pendingIds);
            // Posted to UrlConfig.indexUrl with the action given both as a parameter and as the
            // request name, along with the user token.
            HttpClient.request(UrlConfig.indexUrl, "moment.browseUsids", HttpClient.HttpMethod.POST, params,
                    new HttpClient.RequestCallback() {
                        @Override
                        public final void onResponse(Object result, int code, int extra, Object tag) {
                            int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            String response = (String) result;
                            ReadTracker.readCount = ~(counter / 13);
                            try {
                                // The response content is not examined. Any response while the
                                // fragment is active removes the ids this request sent; ids added
                                // after the request was sent stay queued. Exceptions are ignored.
                                if (MomentListFragment.this.isActive()) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    MomentListFragment.this.pendingIds.removeAll(sentIds);
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // Any reply also stops the pull-to-refresh indicator while the
                                    // fragment is active.
                                    MomentListFragment.this.refreshLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 0, null);
        }
    }


    @Override
    public final void onMomentClicked(View v, SongRoomInfo mw) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Builds a cancelable popup anchored to the clicked view with no offset.
        // MomentMenuListener receives this fragment and the clicked moment. menuPopup keeps only
        // the most recently shown popup.
        PopupHelper.Builder builder = new PopupHelper.Builder();
        builder.setCancelable(true);
        builder.setOffset(0);
        builder.setAnchor(v);
        builder.setListener(new MomentMenuListener(this, mw));
        this.menuPopup = builder.build();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.menuPopup.show(this.getActivity());
    }
}
