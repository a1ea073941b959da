/*
 * Shows a refreshable list with load-more for one PostItem's keyword. Launcher.launch stores the
 * item in the static pendingItem and starts the activity. onCreate reads that field and finishes
 * at once when the keyword is null or empty. Otherwise it passes the keyword to a
 * RoomListViewModel, binds the views by hand, observes the model's list and status LiveData and
 * calls loadRoomList(true). finish clears pendingItem, so the hand-off lasts only until the
 * activity closes.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.room4.RoomListViewModel;
import app.ui.widgets.CustomConstraintLayout;
import app.ui.widgets.CustomRecyclerView;
import app.widget4.PlaceholderView;

import com.ysl.talk.R;

import unnamed.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.CallbackDispatcher;
import unnamed.Dimens;
import unnamed.PostListUpdater;
import unnamed.LiveDataBase;
import unnamed.MessageAction;
import unnamed.PostItem;
import unnamed.PostListBinding;
import unnamed.RecyclerAdapter;
import unnamed.TalkListAdapter;
import unnamed.ViewBindingHolder;
import androidx.viewbinding.ViewBindings;

public final class PostListActivity extends BaseActivity {
    /**
     * Static hand-off from Launcher.launch to onCreate instead of intent extras; a second launch
     * before onCreate runs overwrites the item.
     */
    public static PostItem pendingItem;

    public PostListBinding viewBinding;

    @Override
    public final void finish() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cleared before super.finish so the next onCreate cannot pick up a stale item; this also
        // runs on the early exit in onCreate.
        pendingItem = null;
        super.finish();
    }

    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A ViewModelProvider scoped to this activity returns the same RoomListViewModel across
        // configuration changes. The casts of this.viewModel below assume it holds this type.
        return new ViewModelProvider(this).get(RoomListViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        PostItem item = PostListActivity.pendingItem;
        String keyword = item != null ? item.getKeyword() : null;
        boolean invalid = keyword == null || keyword.length() == 0;
        // With no keyword there is nothing to list, so the activity closes before inflating any
        // layout.
        if (invalid) {
            this.finish();
            return;
        }
        setContentView(R.layout.by);
        PostItem keywordItem = PostListActivity.pendingItem;
        if (keywordItem != null) {
            String searchKeyword = keywordItem.getKeyword();
            if (searchKeyword != null) {
                RoomListViewModel model = (RoomListViewModel) this.viewModel;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Set before loadRoomList(true) at the end of onCreate, so that load can see the
                // keyword.
                model.setSearchKeyword(searchKeyword);
            }
        }
        PostItem titleItem = PostListActivity.pendingItem;
        String msg = titleItem != null ? titleItem.getTitle() : null;
        // Falls back to the R.string.l5 text when the item has no title.
        if (msg == null) {
            msg = getResString(R.string.l5);
        }
        MessageAction action = new MessageAction(this, 9);
        this.showMessage(msg, 0, action);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View root = this.contentView;
        // missingId is updated before each lookup, so a missing view drops through to the
        // exception naming that ID. For example, with a7r found but aet absent, the message names
        // aet.
        int missingId = R.id.a7r;
        View emptyRoot = ViewBindings.findChildViewById(root, R.id.a7r);
        if (emptyRoot != null) {
            ViewBindingHolder emptyBinding = ViewBindingHolder.bindItem(emptyRoot);
            missingId = R.id.aet;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(root, R.id.aet);
            if (recyclerView != null) {
                missingId = R.id.ai9;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.ai9);
                if (refreshLayout != null) {
                    this.viewBinding = new PostListBinding((CustomConstraintLayout) root, emptyBinding,
                            recyclerView, refreshLayout);
                    refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 12));
                    RoomListViewModel model = (RoomListViewModel) this.viewModel;
                    TalkListAdapter adapter = new TalkListAdapter();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The adapter is stored in the model first, and the getSelectedRoom calls
                    // below read it back from the model rather than using the local variable.
                    model.setSelectedRoom(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(((RoomListViewModel) this.viewModel).getSelectedRoom());
                    RecyclerAdapter space = ((RoomListViewModel) this.viewModel).getSelectedRoom();
                    if (space != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        PlaceholderView pv = new PlaceholderView(this);
                        // This placeholder becomes the adapter's empty view, padded 30dp from the
                        // top and centred across the full width.
                        pv.setPadding(0, Dimens.dp(30f), 0, 0);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        pv.setLayoutParams(params);
                        pv.setGravity(Gravity.CENTER);
                        space.setEmptyView(pv);
                    }

                    RecyclerAdapter selectedRoom = ((RoomListViewModel) this.viewModel).getSelectedRoom();
                    if (selectedRoom != null) {
                        selectedRoom.setLoadMoreEnabled(true);
                    }

                    RecyclerAdapter selectedRoom1 = ((RoomListViewModel) this.viewModel).getSelectedRoom();
                    if (selectedRoom1 != null) {
                        selectedRoom1.setOnLoadMoreListener(new CallbackDispatcher(this, 8));
                    }

                    PostListBinding binding = this.viewBinding;
                    ((TextView) binding.emptyView.type).setText(RcApplication.getStringRes(R.string.a58));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // List updates go to PostListUpdater and status updates go to
                    // PageAppendCallback; each is wrapped in ObserverAdapter and bound to this
                    // activity's lifecycle.
                    LiveData roomList = ((RoomListViewModel) this.viewModel).getRoomListFlow();
                    PostListUpdater listCallback = new PostListUpdater(this);
                    roomList.observe(this, new ObserverAdapter(listCallback));
                    RoomListViewModel statusModel = (RoomListViewModel) this.viewModel;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    LiveData status = statusModel.getStatusFlow();
                    PageAppendCallback statusCallback = new PageAppendCallback(this);
                    status.observe(this, new ObserverAdapter(statusCallback));
                    ((RoomListViewModel) this.viewModel).loadRoomList(true);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups failed; getResourceName turns the recorded ID
        // into a readable name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class Launcher {
        public static void launch(Context context, PostItem item) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Must be assigned before startActivity, because onCreate reads this field and not the
            // intent.
            pendingItem = item;
            Intent intent = new Intent(context, PostListActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
            // Activity, such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
