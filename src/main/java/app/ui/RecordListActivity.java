package app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.im.UserInfo2;
import app.visitor.UserProfileActivity;
import app.widget4.PlaceholderView;

import java.util.ArrayList;

import unnamed.EventBus;
import unnamed.FocusState;
import unnamed.FriendAdapter;
import unnamed.ToolbarHelper;
import unnamed.UserRelationManager;

/**
 * A user's relation list from the server, by the query type of its opener (extra_query_type): 1, the me tab's fans row,
 * lists my fans (user.getFansList, event 305); 2 the users I follow (user.getSubcribeList, event 310). A row opens the
 * user's profile.
 */
public class RecordListActivity extends BaseActivity implements EventBus.EventSubscriber {
    public static final int defaultValue = 0;
    public int queryType;
    /** The row that a status request (StatusSwitchListener) is for, an index into visibleItems. */
    public int fetchState;
    public final ArrayList<FocusState> visibleItems = new ArrayList<>();
    public final ArrayList<UserInfo2> users = new ArrayList<>();
    public RecyclerView recyclerView;
    public FriendAdapter adapter;
    public PlaceholderView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt);
        queryType = getIntent().getIntExtra("extra_query_type", 1);
        ToolbarHelper.setup(getToolbar(), this, queryType == 2 ? R.string.a2x : R.string.a2w, this.clickListener);
        EventBus.getDefault().register(this, 305, 310);
        adapter = new FriendAdapter(users);
        adapter.setListener(user -> UserProfileActivity.openProfile(this, user.getUid()));
        recyclerView = (RecyclerView) findViewById(R.id.aa5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyView = (PlaceholderView) findViewById(R.id.a7x);
        emptyView.setMessage(R.string.a5c);
        UserRelationManager.getInstance().loadUserList(queryType == 2 ? 1 : 2, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        if (event.type != (queryType == 2 ? 310 : 305) || !event.success) {
            return;
        }
        visibleItems.clear();
        users.clear();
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
