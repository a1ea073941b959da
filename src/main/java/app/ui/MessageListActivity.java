/*
 * Shows a paged list of users fetched through UserRelationManager.loadList, with each page
 * delivered back as an EventBus3 event. loadList takes an offset: 0 on create and on
 * pull-to-refresh, and the current item count on load-more. Event 309 carries a page list plus an
 * extra value that decides whether the list is first cleared. Event 3302 carries a uid to drop
 * from the list, followed by a toast. items is the same list the adapter shows, so every change is
 * followed by notifyDataSetChanged.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.ui2.EmptyStateView;

import unnamed.ToastUtils;
import unnamed.LocaleUtils;
import unnamed.LoadMoreListener;
import app.im.UserInfo2;
import unnamed.TitleBarHelper;
import unnamed.UserRelationManager;
import unnamed.EventBus3;
import unnamed.FriendAdapter;

public class MessageListActivity extends BaseActivity implements EventBus3.EventListener, LoadMoreListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArrayList<UserInfo2> items;
    public FriendAdapter adapter;
    public EmptyStateView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bq);
        TitleBarHelper.init(getTitleBar(), this, R.string.gi, titleBarConfig);
        // These are the only two event types that onEvent acts on.
        EventBus3.getInstance().register(this, 3302, 309);
        refreshLayout = findViewById(R.id.adh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // A refresh requests offset 0. Old rows are cleared only when the answering
                // event's extra parses to 0, not by this call.
                UserRelationManager.getInstance().loadList(0);
            }

        });
        items = new ArrayList<>();
        adapter = new FriendAdapter(items);
        // the program's adapter loads more only while both its flags are set; setLoadMoreEnabled below tells whether pages remain
        adapter.setHasMore(true);
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        recyclerView = findViewById(R.id.a7o);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.a4g);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(AppRuntime.getColorById(R.color.d1));
        emptyView.setTextRes(R.string.gj);
        UserRelationManager.getInstance().loadList(0);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        EventBus3.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (event != null) {
            int type = event.type;
            if (type != 3302) {
                if (type == 309) {
                    // Any page result stops the refresh spinner, whether or not it holds rows.
                    refreshLayout.setRefreshing(false);
                    ArrayList list = (ArrayList) event.data;
                    Object extra = event.extra;
                    // A null extra counts as "0". When the parsed value is 0, the list is emptied
                    // before the page is appended, so a fresh load replaces the rows instead of
                    // adding to them.
                    String str = extra == null ? "0" : extra.toString();
                    int total = LocaleUtils.parseIntOrZero(str);
                    if (total == 0) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // When both the page and the list are empty, load-more is switched off and the
                    // empty state is shown. An empty page with rows already listed takes the else
                    // branch instead: it only switches load-more off, and addAll adds nothing.
                    if (list.isEmpty() && items.isEmpty()) {
                        adapter.setLoadMoreEnabled(false);
                        emptyView.showState(0, R.string.gj);
                    } else {
                        if (list.size() == 0) {
                            adapter.setLoadMoreEnabled(false);
                        } else {
                            adapter.setLoadMoreEnabled(true);
                        }
                        // The page's elements are appended as UserInfo2, so event.data must be an
                        // ArrayList of them.
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                int target = (Integer) event.data;
                int index = -1;
                // The loop does not break early, so index ends at the last matching position. If a
                // uid appears twice, only its later entry is removed.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getUid() == target) {
                        index = i;
                    }
                }
                // When no uid matches, index stays -1, and nothing changes or is shown.
                if (index != -1 && items.size() > index) {
                    items.remove(index);
                    adapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                        emptyView.showState(0, R.string.gj);
                    }
                    ToastUtils.showRes(getApplicationContext(), R.string.blacklist_removed);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The next offset is the number of rows already held. With 20 rows loaded, this calls
        // loadList(20).
        UserRelationManager.getInstance().loadList(this.items.size());
    }

}
