/*
 * Screen listing the users returned by UserRelationManager.getBlackList, with pull-to-refresh and
 * paged loading. Requests go out from onCreate, RefreshHandler and onLoadMore, and their results
 * are handled in onEvent. Type 309 events carry a page of UserInfo2 plus the offset it was asked
 * for, and type 3302 events carry the uid of an entry to remove. Each change to items is followed
 * by notifyDataSetChanged on FriendAdapter, which was built from that list. The EventBus
 * subscription made in onCreate is removed in onDestroy.
 */
package app.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.im.UserInfo2;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ToolbarHelper;
import unnamed.UserRelationManager;
import unnamed.EventBus;
import unnamed.BlacklistRowListener;
import unnamed.FriendAdapter;
import unnamed.LoadMoreListener;
import unnamed.ToastUtil;

import app.widget4.PlaceholderView;

public class ItemListActivity extends BaseActivity implements EventBus.EventSubscriber, LoadMoreListener {
    public PtrFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public FriendAdapter adapter;
    public ArrayList<UserInfo2> items;

    public PlaceholderView emptyView;

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The current item count serves as the offset, so after a first page of 20 entries the
        // next request starts at 20.
        UserRelationManager.getInstance().getBlackList(items.size());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt);
        ToolbarHelper.setupTitle(getToolbar(), this, R.string.h5, this.clickListener);
        // Subscribes to exactly the two event types handled in onEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this, 3302, 309);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.aii);
        refreshLayout.setPtrHandler(new RefreshHandler());
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        items = new ArrayList<>();
        adapter = new FriendAdapter(items);
        adapter.setListener(new BlacklistRowListener(this));
        // Load-more starts enabled, and each page reply in onEvent switches it again: off after an
        // empty page, on after a non-empty one.
        adapter.setHasMore(true);
        adapter.setLoadMoreEnabled(true);
        adapter.setLoadMoreListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.aa5);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = (PlaceholderView) findViewById(R.id.a7x);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The placeholder's text view may be null, so text size and color are applied only when it
        // exists.
        TextView messageView = emptyView.textView;
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }
        int textColor = RcApplication.getAppValue(R.color.d3);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        messageView = emptyView.textView;
        if (messageView != null) {
            messageView.setTextColor(textColor);
        }
        emptyView.setMessage(R.string.h6);
        // First page request; its result is handled by the 309 branch of onEvent.
        UserRelationManager.getInstance().getBlackList(0);
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Unregistering stops further events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(event==null)
        {
            return;
        }
        // For type 3302, data is unboxed to an int uid. The scan keeps the last index whose uid
        // matches, and nothing changes when no entry matches.
        if(event.type==3302)
        {
            int delUid = (int)event.data;
            int index=-1;
            for(int i=0;i<items.size();i++){
                if(items.get(i).getUid() == delUid){
                    index = i;
                }
            }
            if(index!=-1&&items.size()>index)
            {
                items.remove(index);
                adapter.notifyDataSetChanged();
                // Removing the last entry switches the screen to the empty placeholder.
                if (items.isEmpty()){
                    emptyView.showWithIcon(0, R.string.h6);
                }
                ToastUtil.show(getApplicationContext(),R.string.abg);
            }
        }
        else if(event.type==309)
        {
            // Closes the pull header on every page reply, whether it came from a refresh or from
            // load-more.
            refreshLayout.refreshComplete();
            ArrayList<UserInfo2> userInfos=(ArrayList<UserInfo2>)event.data;
            // A null extra counts as offset 0. Offset 0 marks a fresh first page, so the old
            // entries are cleared before the new ones are added.
            int offset =  StringUtils.parseInt(event.extra == null ? "0" : event.extra.toString());
            if(offset==0)
            {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty page on an empty list shows the placeholder and stops load-more. An empty
            // page after earlier pages only stops load-more. A non-empty page re-enables load-more
            // and is appended.
            if(userInfos.isEmpty()&&items.isEmpty()){
                adapter.setLoadMoreEnabled(false);
                emptyView.showWithIcon(0, R.string.h6);
            }
            else
            {
                if(userInfos.size()==0)
                {
                    adapter.setLoadMoreEnabled(false);
                }
                else
                {
                    adapter.setLoadMoreEnabled(true);
                }
                items.addAll(userInfos);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
