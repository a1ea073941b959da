/*
 * Shows the rooms of one country in a two-column grid and loads them page by page from
 * room.getCountryRoomList, using a start offset. The country id travels through the arguments
 * bundle: newInstance stores it, onCreate reads it, and onActivityCreated builds the grid and a
 * placeholder header. A visibility callback starts a load from offset 0 and a refresh that repeats
 * every two minutes while the fragment stays visible. onStop removes the pending refresh and
 * onStart posts it again. Each reply goes through appendRooms. That method drops stale pages,
 * removes duplicates on later pages, advances the offset, toggles the empty placeholder and turns
 * load-more on or off.
 */
package app.moment2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.widget4.PlaceholderView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.ClickUtils;
import unnamed.CountryRoomAdapter;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.EventClickListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageSpanHelper;
import unnamed.LoadMoreListener;
import unnamed.CountryRoomAdapter.RefreshListener;
import unnamed.SongItem;

public class CountryRoomsFragment extends BaseFragment3 implements LoadMoreListener, RefreshListener {

    public CountryRoomAdapter roomAdapter;
    public String countryId;
    public RecyclerView roomList;
    /**
     * Offset that the next page request must use. It resets to 0 on refresh and advances in
     * appendRooms. A reply whose start differs from it is ignored.
     */
    public int startOffset;
    /**
     * Mirrors the last visibility callback. It gates both the periodic refresh and its restart in
     * onStart.
     */
    public boolean refreshEnabled;
    /**
     * Placeholder kept as an adapter header. It is shown only when the adapter holds no data after
     * a load.
     */
    public PlaceholderView emptyView;

    /**
     * Reloads from offset 0 and posts itself again after 120000 ms (two minutes) while
     * refreshEnabled is true. Once the flag is false, the run does nothing and the chain ends
     * because nothing is posted again.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (refreshEnabled) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                startOffset = 0;
                loadRooms(startOffset);
                roomList.postDelayed(this, 120000);
            }
        }
    };

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        // The views come from the layout inflated in onCreateView, so this has to run after it.
        roomList = getView().findViewById(R.id.o7);
        roomAdapter = new CountryRoomAdapter(getActivity());
        roomAdapter.setOnLoadMoreListener(this);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        roomList.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(Dimens.dp(5), Dimens.dp(2.5f));
        roomList.addItemDecoration(decoration);
        roomList.setAdapter(roomAdapter);

        emptyView = new PlaceholderView(getActivity());
        emptyView.setTextColor(Color.parseColor("#333333"));
        emptyView.setTextSize(15.34f);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(Dimens.dp(134), Dimens.dp(100));
        ivParams.bottomMargin = Dimens.dp(20);
        emptyView.setImageViewLayoutParams(ivParams);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        // The placeholder lives inside the adapter as a header, so it scrolls with the grid and
        // appendRooms can show or hide it.
        roomAdapter.addHeaderView(emptyView);
        roomAdapter.init();
        roomAdapter.setRefreshListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // An empty string is used when the key is absent. Without any arguments getArguments
        // returns null and this throws, so create the fragment with newInstance.
        countryId = getArguments().getString("extra_country_id", "");
    }

    /**
     * Puts countryId into the arguments bundle, which the framework keeps across recreation.
     * onCreate reads it back.
     */
    public static CountryRoomsFragment newInstance(String countryId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CountryRoomsFragment fragment = new CountryRoomsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_country_id", countryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.gq, container, false);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        // Restarts the refresh cycle only if the fragment was last reported visible. The first
        // refresh comes a full two minutes later, not at once.
        if (refreshEnabled) {
            roomList.postDelayed(refreshTask, 120000);
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        // Cancels the pending refresh so no load runs while the fragment is stopped.
        roomList.removeCallbacks(refreshTask);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // The null check covers destruction before onActivityCreated assigned roomList.
        if (roomList != null) {
            roomList.removeCallbacks(refreshTask);
        }
    }

    @Override
    public final void onRoomClick(int position, int roomId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // position goes only to the fast-click check. roomId is used as the index into the
        // adapter's items and, plus one, as the reported order: roomId 0 sends room_order "1".
        if (!ClickUtils.isFastClick(position)) {
            // Any failure, such as an index outside the list, is swallowed and the click does
            // nothing.
            try {
                Bundle bundle = new Bundle();
                SongItem item = roomAdapter.getItems().get(roomId);
                bundle.putInt("extra_kroom_id", item.getKroomId());
                // Posts event code 6601 with the room's id under extra_kroom_id on the app's event
                // bus, then records the entrance with a fixed label.
                EventBus.Event event = new EventBus.Event(6601);
                event.data = bundle;
                EventBus.getInstance().post(event);
                Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_room_entrance");
                analyticsEvent.addParam("room_entrance", "派对-国家");
                analyticsEvent.addParam("room_order", String.valueOf(roomId + 1));
                analyticsEvent.send();
                Analytics.flush();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean refreshing) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When visible, reloads from offset 0 and restarts the two-minute timer. The pending post
        // is removed first so only one refresh chain runs. When hidden, only the flag is cleared;
        // the pending post stays but does nothing when it fires.
        this.refreshEnabled = refreshing;
        if (refreshing) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            startOffset = 0;
            loadRooms(startOffset);
            roomList.removeCallbacks(refreshTask);
            roomList.postDelayed(refreshTask, 120000);
        }
    }

    @Override
    public final void onRefreshDone() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onReloadRequested() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.report();
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Two calls made before a reply both request the same offset. Only the first matching
        // reply is applied, because startOffset has moved by the time the second arrives.
        loadRooms(startOffset);
    }

    public final void loadRooms(final int offset) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final String countryId = this.countryId;
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getCountryRoomList");
        params.put("country_id", countryId);
        params.put("start", offset);
        // The request offset is captured so appendRooms can tell whether this reply is still
        // current. The reply is applied only while the fragment is active.
        HttpClient.get(params, new ResponseParser<ApiResponse<List<SongItem>>>() {
            @Override
            public void onResponse(ApiResponse<List<SongItem>> response, int seq, int tag, Object ctx) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (isActive()) {
                    try {
                        // appendRooms throws on null data. That is caught and shown as a failed
                        // load, and the list stays as it was.
                        appendRooms(response.data, offset);
                    } catch (Exception ignored) {
                        roomAdapter.showLoadFailed();
                    }
                }
            }

            @Override
            public void onError(int errorCode, int seq, Object ctx, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Errors show the adapter's failed-load state whether or not the fragment is still
                // active.
                roomAdapter.showLoadFailed();
            }
        });
    }

    /**
     * For a later page (start > 0), rooms already in the adapter are filtered out by contains,
     * which relies on SongItem equality. The first page is taken whole. A reply whose start no
     * longer equals startOffset is discarded entirely.
     */
    public final void appendRooms(final List<SongItem> newRooms, int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int size = newRooms.size();
        List<SongItem> items = new ArrayList<SongItem>();
        if (start > 0) {
            for (int i = 0; i < newRooms.size(); i++) {
                if (!roomAdapter.getItems().contains(newRooms.get(i))) {
                    items.add(newRooms.get(i));
                }
            }
        } else {
            items.addAll(newRooms);
        }

        if (start == startOffset) {
            // Advances by the unfiltered page size so the server offset stays aligned even when
            // duplicates were dropped. For example, start 20 with 20 rooms, 3 already shown: 17
            // are added and startOffset becomes 40.
            startOffset += size;
            // Offset 0 replaces the list, as on the first load or a refresh. Any other offset
            // appends.
            if (start == 0) {
                roomAdapter.setData(items);
            } else {
                roomAdapter.addData(items);
            }

            // When nothing is shown, the placeholder text is built from an HTML string resource.
            // Each image tag whose source is more_country_party is replaced by an 8.67 dp icon.
            if (emptyView != null && roomAdapter.getDataCount() == 0) {
                String content = RcApplication.getStringRes(R.string.a56);
                final SpannableStringBuilder sb = SpannableStringBuilder.valueOf(Html.fromHtml(content));
                ImageSpan[] spans = sb.getSpans(0, sb.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan span : spans) {
                        int start2 = sb.getSpanStart(span);
                        int end = sb.getSpanEnd(span);
                        final String id = span.getSource();
                        if ("more_country_party".equalsIgnoreCase(id)) {
                            CharSequence charSequence = ImageSpanHelper.createImageSpanWithSize(R.drawable.zk, Dimens.dp(8.67f), Dimens.dp(8.67f), R.drawable.zk);
                            // The old span is removed after its text range is replaced, so it does
                            // not stay attached to the new icon text.
                            sb.replace(start2, end, charSequence);
                            sb.removeSpan(span);
                        }
                    }
                }
                emptyView.setHtmlText(sb);
                emptyView.setImageView(R.drawable.a0_);
                emptyView.show();
                emptyView.setOnClickListener(new EventClickListener());
            } else {
                if (emptyView != null) {
                    emptyView.hide();
                }
            }

            // An empty page turns load-more off, so paging stops at the first empty reply. A
            // non-empty page keeps it on, even if every room in it was a duplicate.
            if (size == 0) {
                roomAdapter.setLoadMoreEnabled(false);
            } else {
                roomAdapter.setLoadMoreEnabled(true);
            }
        }
    }
}
