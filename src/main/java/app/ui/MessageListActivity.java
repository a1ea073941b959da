package app.ui;

import android.os.Bundle;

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
import unnamed.UserInfo3;
import unnamed.TitleBarHelper;
import unnamed.UserRelationManager;
import unnamed.EventBus3;
import unnamed.UserListAdapter;

public class MessageListActivity extends BaseActivity implements EventBus3.EventListener, LoadMoreListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArrayList<UserInfo3> items;
    public UserListAdapter adapter;
    public EmptyStateView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bq);
        TitleBarHelper.init(getToolbar(), this, R.string.gi, titleBarConfig);
        EventBus3.getInstance().register(this, 3302, 309);
        refreshLayout = findViewById(R.id.adh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                UserRelationManager.getInstance().loadList(0);
            }

        });
        items = new ArrayList<>();
        adapter = new UserListAdapter(this, items);
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        recyclerView = findViewById(R.id.a7o);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.a4g);
        emptyView.setGravity(17);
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
    public void onEvent(EventBus3.RoomUpdateEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (event != null) {
            int type = event.type;
            if (type != 3302) {
                if (type == 309) {
                    refreshLayout.z(false);
                    ArrayList list = (ArrayList) event.data;
                    Object extra = event.extra;
                    String str = extra == null ? "0" : extra.toString();
                    int total = LocaleUtils.parseIntOrZero(str);
                    if (total == 0) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (list.isEmpty() && items.isEmpty()) {
                        adapter.setLoadMoreEnabled(false);
                        emptyView.showState(0, R.string.gj);
                    } else {
                        if (list.size() == 0) {
                            adapter.setLoadMoreEnabled(false);
                        } else {
                            adapter.setLoadMoreEnabled(true);
                        }
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                int target = (Integer) event.data;
                int index = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId() == target) {
                        index = i;
                    }
                }
                if (index != -1 && items.size() > index) {
                    items.remove(index);
                    adapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                        emptyView.showState(0, R.string.gj);
                    }
                    ToastUtils.showRes(getApplicationContext(), R.string.a31);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserRelationManager.getInstance().loadList(this.items.size());
    }

}
