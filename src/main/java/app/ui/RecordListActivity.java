package app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.im.UserInfo2;
import app.visitor.UserProfileActivity;
import app.widget4.PlaceholderView;

import java.util.ArrayList;

import app.common.RcApplication;
import unnamed.Dialog3;
import unnamed.EventBus;
import unnamed.FocusState;
import unnamed.FriendAdapter;
import unnamed.LoadMoreListener;
import unnamed.StatusSwitchListener;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UserRelationManager;

/**
 * A user's relation list from the server, by the query type of its opener (extra_query_type): 1, the me tab's fans row,
 * lists my fans (user.getFansList, event 305); 2 the users I follow (user.getSubcribeList, event 310). A row opens the
 * user's profile; a long press on a user I follow offers to unfollow them (StatusSwitchListener: event 3202 on the fans
 * page, 3201 on the following page, which then drops the row). Pages of the list come from the offset of the rows
 * shown, as the blacklist's (ItemListActivity) do.
 */
public class RecordListActivity extends BaseActivity implements EventBus.EventSubscriber, LoadMoreListener {
    public static final int defaultValue = 0;
    public int queryType;
    /** The row that a status request (StatusSwitchListener) is for, an index into visibleItems. */
    public int fetchState;
    public final ArrayList<FocusState> visibleItems = new ArrayList<>();
    public final ArrayList<UserInfo2> users = new ArrayList<>();
    public RecyclerView recyclerView;
    public FriendAdapter adapter;
    public PlaceholderView emptyView;
    /** The offset of the page asked for, -1 when none is on its way. */
    public int loadingStart = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt);
        queryType = getIntent().getIntExtra("extra_query_type", 1);
        ToolbarHelper.setup(getToolbar(), this, queryType == 2 ? R.string.a2x : R.string.a2w, this.clickListener);
        EventBus.getDefault().register(this, 305, 310, 3201, 3202);
        adapter = new FriendAdapter(users);
        adapter.setListener(user -> UserProfileActivity.openProfile(this, user.getUid()));
        adapter.longPressListener = user -> askUnfollow(users.indexOf(user));
        adapter.setHasMore(true);
        adapter.setLoadMoreListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.aa5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyView = (PlaceholderView) findViewById(R.id.a7x);
        emptyView.setMessage(R.string.a5c);
        load(0);
    }

    private void load(int start) {
        loadingStart = start;
        UserRelationManager.getInstance().loadUserList(queryType == 2 ? 1 : 2, start);
    }

    @Override
    public final void onLoadMore() {
        if (loadingStart < 0) {
            load(visibleItems.size());
        }
    }

    /** The unfollow question for the row at index, only where I follow its user. */
    private void askUnfollow(int index) {
        if (index < 0 || !visibleItems.get(index).focus) {
            return;
        }
        fetchState = index;
        Dialog3 dialog = new Dialog3(this);
        dialog.setMessage(RcApplication.getStringRes(R.string.i9));
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.dialog_cancel), null);
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.k5), new StatusSwitchListener(this));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        if (event.type == 3201 || event.type == 3202) {
            int index = (Integer) event.requestCode;
            if (event.success && index < visibleItems.size() && visibleItems.get(index).uid == (Integer) event.data) {
                ToastUtil.show(this, R.string.i8);
                if (event.type == 3201) {
                    visibleItems.remove(index);
                    users.remove(index);
                } else {
                    visibleItems.get(index).focus = false;
                    visibleItems.get(index).eachFocus = false;
                }
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (event.type != (queryType == 2 ? 310 : 305)) {
            return;
        }
        int start = loadingStart;
        loadingStart = -1;
        if (!event.success) {
            return;
        }
        if (start == 0) {
            visibleItems.clear();
            users.clear();
        }
        adapter.setLoadMoreEnabled(!((ArrayList<?>) event.data).isEmpty());
        for (Object item : (ArrayList<?>) event.data) {
            FocusState state = (FocusState) item;
            visibleItems.add(state);
            users.add(state.user);
        }
        adapter.notifyDataSetChanged();
        if (users.isEmpty()) {
            emptyView.show(0, R.string.a5c);
        } else {
            emptyView.hide();
        }
    }
}
