/*
 * Shows a refreshable list of moment entries loaded by MomentFeedLoader. It keeps their like and
 * subscription state in step with callbacks from CommentManager, SongManager and the event bus,
 * and reports which entries the user scrolled to. The fragment arguments pick a feed type and tpid
 * in createPresenter, and the type also configures the adapter and gates some behaviour. Like taps
 * go out through CommentManager, and the matching onBottleLiked or onBottleUnliked callback then
 * updates the item and the tapped count view. Browsed usids collect in pendingUsids while
 * scrolling and are posted in one request when scrolling settles, on pause, or when the fragment
 * is hidden.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.app.Dialog;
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
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.moment3.MomentFeedLoader;

import com.ysl.talk.R;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MomentBrowseFragment extends RefreshListFragment<SongRoomInfo, MomentFeedLoader>
        implements EventBus.EventSubscriber, CommentManager.CommentListener, SongManager.SongListener, MomentAdapter.ItemListener {
    /**
     * Dismissed and set to null in onDestroy when present.
     */
    public Dialog dialog;
    /**
     * The same object createAdapter returns, kept typed as MomentAdapter so its data list, header
     * and loading flag can be used directly.
     */
    public MomentAdapter adapter3;
    public TextView titleView;
    public TextView actionView;

    /**
     * Feed type read from the arguments in createPresenter; 111 lets onResult append new items and
     * 222 triggers a report call after data loads.
     */
    public int dynamicType;
    public static final int NO_VALUE = 0;

    /**
     * Released and set to null in onDestroy when present.
     */
    public ShareController loader;

    /**
     * Count view from the most recent like tap, stored in onLikeClicked so the later like or
     * unlike callback can update its selection and text directly.
     */
    public TextView badgeView;

    /**
     * Usid strings already queued once; nothing shown here clears it, so a usid is never queued
     * twice while this fragment instance lives, even after being reported.
     */
    public final HashSet seenUsids = new HashSet();
    /**
     * Usid strings waiting to be sent by reportBrowsedUsids; emptied when the server answers that
     * request.
     */
    public final HashSet pendingUsids = new HashSet();

    /**
     * Most recent menu popup built by onMomentClicked.
     */
    public PopupHelper.Popup popup;

    public MomentBrowseFragment() { }

    @Override
    public final void onCommentAdded(boolean z, int usid, ChatComment chatComment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentDeleted(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentPraised(int usid, int commentId, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentUnpraised(int usid, int commentId, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResult(boolean success, SongRoomInfo item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Appends only for feed type 111, and only when the operation succeeded with a non-null
        // item.
        if (success && item != null && dynamicType == 111) {
            adapter3.addItem(item);
        }
    }

    @Override
    public final void onLikeClicked(int mode, TextView textView, SongRoomInfo info) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view is remembered even when info is null and no request is sent.
        this.badgeView = textView;
        int next = ~(count / 13);
        ReadTracker.readCount = next;
        // Mode 0 sends an unlike; any other mode sends a like.
        if (mode == 0) {
            ReadTracker.readCount = ~(next / 13);
            if (info != null)
                CommentManager.getInstance().unlikeBottle(info.getUsid(), info.getUid());
        } else {
            ReadTracker.readCount = ~(next / 13);
            if (info != null)
                CommentManager.getInstance().likeBottle(info.getUsid(), info.getUid());
        }
        ReportManager.noop();
    }

    @Override
    public final void onBottleLiked(int usid, int uid, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (adapter != null) {
            // Searches a copy of the adapter data; only the first item matching both usid and uid
            // is handled.
            ArrayList object1 = new ArrayList(adapter.getData());
            for (int i = 0; i < ((List)object1).size(); ++i) {

                SongRoomInfo item = (SongRoomInfo)((List)object1).get(i);
                if (item != null && usid == item.getUsid() && uid == item.getUid()) {
                    int likes = item.getLikes();
                    // A negative stored count is treated as 0 before adding, so -3 with z true
                    // becomes 1 and the badge reads "1".
                    if (likes < 0) {
                        likes = 0;
                    }
                    int likesTotal = likes;
                    if (z) {
                        likesTotal = likes + 1;
                    }

                    item.setLikes(likesTotal);
                    item.setLikeFlag(z ? 1 : 0);
                    TextView textView = badgeView;
                    if (textView != null) {
                        textView.setSelected(z);
                        StringBuilder likeCount = new StringBuilder();
                        String likeCountStr = likeCount.append("").append(likesTotal).toString();
                        boolean hasLikes = likesTotal > 0;
                        // A total of 0 shows empty text rather than "0".
                        likeCountStr = hasLikes ? likeCountStr : "";
                        textView.setText(likeCountStr);
                        // With a remembered badge, only that view is updated and the loop ends
                        // without notifying the adapter; without one, the whole list is redrawn
                        // instead.
                        break;
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public final void onBottleUnliked(int usid, int uid, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); ++i) {

                // Reads items by position straight from the adapter rather than from a copy.
                SongRoomInfo item = adapter.getItem(i);
                if (item != null && usid == item.getUsid() && uid == item.getUid()) {
                    boolean z2 = false;
                    int likesTotal = item.getLikes();
                    if (z) {
                        likesTotal -= 1;
                    }
                    // Clamping comes after the decrement, so a stored 0 with z true goes to -1 and
                    // back to 0, which shows empty text.
                    if (likesTotal < 0) {
                        likesTotal = 0;
                    }
                    item.setLikes(likesTotal);
                    // z true clears the like flag and deselects the badge; z false leaves the item
                    // marked as liked and selected.
                    item.setLikeFlag(z ? 0 : 1);

                    TextView textView = badgeView;
                    if (textView != null) {
                        textView.setSelected(!z ? true : z2);
                        StringBuilder likeCount = new StringBuilder();
                        String likeCountStr = likeCount.append("").append(likesTotal).toString();
                        boolean hasLikes = likesTotal > 0;
                        likeCountStr = hasLikes ? likeCountStr : "";
                        this.badgeView.setText(likeCountStr);
                        break;
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public final void onDeleted(Object result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The result must be an Integer usid, otherwise the cast throws ClassCastException; only
        // the first entry with that usid is removed.
        int intResult = (Integer) result;
        List<SongRoomInfo> list = adapter3.getData();

        for(int i = 0 ; i < list.size() ; i++) {
            if(list.get(i).getUsid() == intResult) {
                list.remove(i);
                adapter3.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void refreshState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.refreshState();
    }

    @Override
    public final void onDataLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDataLoaded();
        if (dynamicType == 222) {
            ReportManager.noop();
        }
    }

    @Override
    public final void onUpdated() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Type 3103 is the only event registered in onViewCreated; its data is a uid, and on a
        // reported success every listed item from that user is marked subscribed, with no adapter
        // notification here.
        if (event.type == 3103) {
            int status = (int) event.data;
            if (status != 0 && !event.failed && event.success) {
                for (int i = 0; i < adapter.getDataCount(); i++) {
                    SongRoomInfo item = adapter.getItem(i);
                    if (item.getUid() == status) {
                        item.setSubscribed(1);
                    }
                }
            }
        }
    }

    @Override
    public final void onRefreshed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRefresh();
        // After the base refresh, state is refreshed and then the data reloaded.
        refreshState();
        refreshData();
    }

    @Override
    public final Presenter createPresenter() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // createAdapter builds MomentAdapter from dynamicType, so the adapter gets the argument
        // value only if this method has already run; getArguments() must not be null.
        dynamicType = getArguments().getInt("extra_type_dynamic");
        int tpid = getArguments().getInt("extra_type_tpid");
        return new MomentFeedLoader(dynamicType, tpid);
    }

    @Override
    public final void onVisibilityChanged(boolean z2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(z2);
        if (!z2) {
            // Hiding the fragment flushes queued usids, as onPause does.
            reportBrowsedUsids();
            this.refreshState();
        }
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter3 = new MomentAdapter(this, dynamicType);
        View view = new View(this.getActivity());
        // A full-width blank 8dp header view spaces the first item from the top of the list.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dpToPx(8.0F));
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        view.setLayoutParams(params);
        adapter3.addHeaderView(view);
        return adapter3;
    }

    public final void reportBrowsedUsids() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashSet pendingSet = pendingUsids;
        // An empty queue sends nothing.
        if (pendingSet.size() == 0) {
            return;
        }
        HashMap map = new HashMap();
        map.put("token", RcApplication.getInstance().getToken());
        Object object = new StringBuilder();
        int i = 0;
        // Joins the queued usids with commas, e.g. {"12", "34"} gives "12,34" or "34,12", since
        // HashSet iteration order is not fixed.
        for (Object usid : pendingSet) {
            if (i != 0) {
                ((StringBuilder)object).append(new StringBuilder().append(",").append(usid).toString());
            } else {
                ((StringBuilder)object).append(usid);
            }
            i++;
        }
        map.put("usids", ((StringBuilder)object).toString());
        map.put("action", "moment.browseUsids");
        // Posted to UrlConfig.indexUrl with the user token; the response body is cast to String
        // but not otherwise used.
        HttpClient.request(UrlConfig.indexUrl, "moment.browseUsids", HttpClient.HttpMethod.POST, map, new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(Object result, int code, int flag, Object extra) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String response = (String) result;
                ReadTracker.readCount = ~(count / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The queue is emptied only here, once the server answers, and the pull-refresh
                // spinner is then stopped.
                pendingUsids.clear();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                refreshLayout.setRefreshing(false);
            }
        }, 0, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fq, container, false);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Releases the loader and dialog, then removes the three registrations made in
        // onViewCreated so no further callbacks reach this destroyed fragment.
        if (loader != null) {
            loader.release();
            loader = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        CommentManager.getInstance().removeListener(this);
        SongManager.getInstance().removeListener(this);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        // Leaving the screen flushes queued usids before refreshing state.
        reportBrowsedUsids();
        refreshState();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The inflated header replaces whatever the inherited header container already held.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.s3, header, false);
        titleView = (TextView)headerView.findViewById(R.id.azc);
        actionView = (TextView)headerView.findViewById(R.id.ax6);
        LinearLayout linearLayout = (LinearLayout)headerView.findViewById(R.id.a3j);
        titleView.setText(RcApplication.getStringRes(R.string.a3e));
        actionView.setText(RcApplication.getStringRes(R.string.tj));
        actionView.setVisibility(View.VISIBLE);
        header.removeAllViews();
        header.addView(headerView);
        actionView.setOnClickListener(new EventClickListener2());
        // These listeners and the event registration below are all undone in onDestroy.
        CommentManager.getInstance().addListener(this);
        SongManager.getInstance().addListener(this);
        // Separates rows with a 0.5dp line drawn in the app divider colour.
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(RcApplication.getAppValue(R.color.f6));
        divider.setSize(Dimens.dpToPx(0.5F), Dimens.dpToPx(0.5F));
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onScrollStateChanged(recyclerView, newState);
                // NO_VALUE is 0, the value of RecyclerView.SCROLL_STATE_IDLE, so this work runs
                // only once scrolling has stopped.
                if (newState == NO_VALUE) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int position = ((LinearLayoutManager)MomentBrowseFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int visitPosition = position;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View child = MomentBrowseFragment.this.recyclerView.getLayoutManager().findViewByPosition(position);
                    // If the first visible row is partly scrolled off the top, the next row counts
                    // as browsed when the data has one; e.g. position 3 with top -20 and 10 data
                    // items gives 4.
                    if (child != null && child.getTop() < 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        List dataList = adapter3.getData();
                        if (dataList.size() > position + 1) {
                            visitPosition = position + 1;
                        }
                    }
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    // Nothing is queued while a pull refresh or an adapter load is running.
                    if (MomentBrowseFragment.this.recyclerView != null && !refreshLayout.isRefreshing()) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (!adapter3.loading) {
                            SongRoomInfo room = adapter.getItem(visitPosition);
                            if (room != null) {
                                StringBuilder reportKey = new StringBuilder();
                                String key = reportKey.append("").append(room.getUsid()).toString();
                                // HashSet.add returns false for a usid already seen, so each usid
                                // enters the queue at most once.
                                if (seenUsids.add(key)) {
                                    pendingUsids.add(key);
                                }
                            }
                            // Called on every idle scroll state; it sends nothing when the queue
                            // is empty.
                            reportBrowsedUsids();
                        }
                    }
                }
            }
        });
        // Subscribes to event type 3103 only, which onEvent handles.
        EventBus.getInstance().register(this, 3103);
    }

    @Override
    public final void onMomentClicked(View view, SongRoomInfo info) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        PopupHelper.Builder builder = new PopupHelper.Builder();
        builder.setCancelable(true);
        builder.setStyle(NO_VALUE);
        builder.setAnchor(view);
        builder.setListener(new MomentMenuListener(this, info));
        // The popup is kept in the popup field and shown from the current activity;
        // MomentMenuListener receives this fragment and the tapped item.
        PopupHelper.Popup menuPopup = popup = builder.build();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        menuPopup.show(getActivity());
    }
}
