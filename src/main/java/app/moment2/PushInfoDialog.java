/*
 * Bottom dialog listing push info entries from "room.getPushInfoList", loaded by start offset.
 * Creating the view and pulling to refresh both load from offset 0 and replace the list. Load-more
 * starts at the adapter's current size and appends only entries whose id is not already shown.
 * Tapping an entry closes the dialog, opens that entry's room through RadioRoomPresenter and
 * records an "app_room_entrance" analytics event with the entry's one-based position. Every
 * successful callback stops the refresh spinner and, when data is present, sets the count label
 * from the total.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.radio.RadioRoomPresenter;

import app.widget4.SwipeRefreshView;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.ChatRoom;
import unnamed.LoadMoreListener;
import unnamed.PushInfoAdapter;
import unnamed.PushInfoData;
import unnamed.RecyclerAdapter;

public class PushInfoDialog extends BaseDialogFragment implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnItemClickListener {

    public SwipeRefreshView refreshLayout;
    public TextView countLabel;
    public RecyclerView listView;
    public PushInfoAdapter adapter;
    public static final int DEFAULT_START = 0;

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The offset is the number of items already held; for example, 20 loaded items make the
        // next request start at 20.
        loadPushInfo(adapter.getDataSize());
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The dialog is dismissed before the room is opened.
        this.dismiss();
        ChatRoom roomInfo = new ChatRoom();
        // The item is read through the field, not the adapter parameter, and its numeric roomId is
        // sent as a string.
        roomInfo.setRoomId(String.valueOf(this.adapter.getItems().get(position).roomId));

        RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(roomInfo);
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
        event.put("room_entrance", "派对推荐-关注列表悬浮入口");
        // Analytics order is one-based: the first row reports "1".
        event.put("room_order", String.valueOf(position + 1));
        event.track();
        Analytics.flush();
    }

    public final boolean canChildScrollUp() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fi, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.aa6);
        refreshLayout.setOnRefreshListener(this);
        countLabel = view.findViewById(R.id.b46);

        listView = view.findViewById(R.id.af5);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PushInfoAdapter();
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        loadPushInfo(0);
    }

    @Override
    public final void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loadPushInfo(0);
    }

    public final void loadPushInfo(final int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getPushInfoList");
        params.put("start", start);
        HttpClient.get(params, new ResponseParser<ApiResponse<PushInfoData>>() {

            @Override
            public void onSuccess(ApiResponse<PushInfoData> response, int requestId, int statusCode, Object headers) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<PushInfoData> result = response;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int startIndex = DEFAULT_START;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The spinner stops before any result check, so it also stops on a response with a
                // failure code.
                refreshLayout.setRefreshing(false);
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Offset 0 replaces the list; this path does not change hasMore, which only
                    // appended pages update.
                    if (start == 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.setData(result.data.getItems());
                    } else {
                        final List<PushInfoData.PushInfoItem> list = result.data.getItems();
                        final List<PushInfoData.PushInfoItem> newList = new ArrayList<>();
                        // Each new entry is compared by id with every held entry. For example,
                        // held ids {1,2,3} and a page of {3,4} append only 4.
                        for (int i = 0; i < list.size(); i++) {
                            final PushInfoData.PushInfoItem newItem = list.get(i);
                            boolean isExist = false;
                            for (int j = 0; ; j++) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (j >= adapter.getItems().size()) {
                                    break;
                                }
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                final PushInfoData.PushInfoItem oldItem = adapter.getItems().get(j);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                if (newItem.id == oldItem.id) {
                                    isExist = true;
                                }
                            }
                            if (!isExist) {
                                newList.add(newItem);
                            }
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.addData(newList);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // hasMore depends on the raw page size, not on the filtered list, so a
                        // page made only of duplicates such as {3} still leaves load-more on.
                        adapter.setHasMore(result.data.getItems().size() != 0);
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The total is shown whenever data is present, even when isSuccess() is false.
                if (result != null && result.data != null) {
                    countLabel.setText(StringUtils.format(RcApplication.getStringRes(R.string.rx), result.data.getTotal()));
                }
            }

            @Override
            public void onFailure(int requestId, int statusCode, Object headers, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A failure only stops the spinner; the list and count stay as they were.
                refreshLayout.setRefreshing(false);
            }

        });
    }
}
