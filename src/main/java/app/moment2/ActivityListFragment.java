/*
 * Shows a paged activity list with a separate hot-activity section, and reloads both on
 * pull-to-refresh and whenever the fragment becomes visible. onViewCreated wires the swipe view,
 * the RecyclerView and the ActivityAdapter. loadActivities posts pageNum and routes the reply into
 * the adapter's stateView. Page 1 replaces the rows and later pages append. pageNum is the shared
 * state: refresh and visibility reset it to 1, onLoadMore advances it, and a failed later page
 * steps it back.
 */
package app.moment2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.widget4.SwipeRefreshView;

import unnamed.ActivityAdapter;
import unnamed.ActivityPage;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.LoadMoreListener;
import unnamed.UrlConfig;

public class ActivityListFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    public static final int DEFAULT_FLAG = 0;
    public RecyclerView recyclerView;
    /**
     * Holds the 1-based number of the page last requested.
     */
    public int pageNum = 1;
    public ActivityAdapter adapter;
    public SwipeRefreshView emptyView;

    /**
     * Static accessor used by ActivityListCallback and this class's anonymous callbacks to reach
     * the adapter; the field stays null until onViewCreated assigns it.
     */
    public static ActivityAdapter getAdapter(ActivityListFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return fragment.adapter;
    }

    @Override
    public void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Incremented before the request, and rolled back if it fails, so a failed page is
        // requested again on the next load.
        this.pageNum++;
        loadActivities();
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each time the fragment becomes visible, both the hot list and the first page are
        // reloaded.
        if (z) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HttpClient.get(ApiParams.buildActionParams("activity.getHotActivityList"), new ActivityListCallback(this));
            this.pageNum = 1;
            loadActivities();
        }
    }

    @Override
    public void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs the same reload as onVisibilityChanged(true), started by the swipe gesture; the
        // spinner this starts is stopped by both callbacks in loadActivities.
        HttpClient.get(ApiParams.buildActionParams("activity.getHotActivityList"), new ActivityListCallback(this));
        this.pageNum = 1;
        loadActivities();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        this.emptyView = (SwipeRefreshView) view.findViewById(R.id.ak6);
        this.emptyView.setOnRefreshListener(this);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.af8);
        this.recyclerView = recyclerView2;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ActivityAdapter fragmentAdapter = new ActivityAdapter();
        this.adapter = fragmentAdapter;
        fragmentAdapter.setup();
        this.adapter.add(new Object());
        this.adapter.add(new Object());
        this.recyclerView.setAdapter(this.adapter);
        // Posting defers the attach until work already queued on the UI thread has run; stateView
        // is null-checked because the adapter may not have created it yet.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (ActivityListFragment.getAdapter(ActivityListFragment.this).stateView != null) {
                    ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.attach(ActivityListFragment.this);
                }
            }
        });
        // The field already starts at 1, but a fragment can outlive its view, so a recreated view
        // starts again from the first page.
        this.pageNum = 1;
    }

    public void loadActivities() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The page is read once for the request, but the success callback reads pageNum again when
        // the reply arrives to choose between replacing and appending.
        int i = this.pageNum;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.getAllActList");
        params.put("page", i);

        HttpClient.post(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<ActivityPage>>() {
            @Override
            public void onSuccess(ApiResponse<ActivityPage> apiResponse, int code, int flag, Object data) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int i = DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The spinner stops before the reply is checked, so it also stops on failed or
                // empty replies.
                ActivityListFragment.this.emptyView.setRefreshing(false);
                ArrayList arrayList = new ArrayList();
                // A reply that is unsuccessful, has no data or has an empty list leaves arrayList
                // empty and ends in showEmpty, not showError.
                if (apiResponse.isSuccess() && apiResponse.data != null && apiResponse.data.getList() != null && apiResponse.data.getList().size() > 0) {
                    arrayList.addAll(apiResponse.data.getList());
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // For example, page 1 after a refresh replaces the rows, while page 3 after
                    // onLoadMore is added after pages 1 and 2.
                    if (ActivityListFragment.this.pageNum == 1) {
                        ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.setData(arrayList);
                    } else {
                        ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.addData(arrayList);
                    }
                }
                // An empty later page ends the paging; the rows already loaded stay.
                if (arrayList.isEmpty()) {
                    // pageNum is not stepped back on an empty page, so the next onLoadMore asks
                    // for the page after it.
                    ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.showEmpty();
                } else {
                    ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.showContent();
                }
            }

            @Override
            public void onError(int code, int flag, Object data, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int i = DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ActivityListFragment.this.emptyView.setRefreshing(false);
                // Example: a failed page 3 sets pageNum back to 2, so the next onLoadMore asks for
                // 3 again; a failed page 1 stays at 1.
                if (ActivityListFragment.this.pageNum > 1) {
                    ActivityListFragment.this.pageNum--;
                }
                ActivityListFragment.getAdapter(ActivityListFragment.this).stateView.showError();
            }
        });
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.g9, container, false);
    }
}
