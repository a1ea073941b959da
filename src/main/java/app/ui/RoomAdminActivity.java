/*
 * Shows a room's admin list, loaded page by page through RoomManager and delivered back as
 * EventBus events. onCreate registers for two event types, reads the room id and requests the
 * first page; onLoadMore asks for the next offset, and pull-to-refresh requests page 0 directly
 * with RoomManager as the HTTP callback. onEvent appends each successful page, or replaces the
 * rows when its start is DEFAULT_START, and toggles the empty layout. The registration made in
 * onCreate is removed in onDestroy.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.RoomManager;

import com.ysl.talk.R;

import app.im.UserInfo2;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.widget4.SafeLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.ItemAdapter2;
import unnamed.LoadMoreListener;
import unnamed.MapUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

public class RoomAdminActivity extends BaseActivity implements EventBus.EventSubscriber, LoadMoreListener
{
    public static final int DEFAULT_START = 0;

    public RecyclerView adminList;

    public PtrFrameLayout refreshLayout;

    /**
     * Backing list shared with adminAdapter; its size is the offset of the next page.
     */
    public ArrayList<UserInfo2> admins;

    public ItemAdapter2 adminAdapter;

    public RelativeLayout emptyLayout;

    public int roomId;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bo);

        ToolbarHelper.initToolbar(getToolbar(), this, R.string.ach, clickListener);

        // Subscribes to events -513 and -512, the two types onEvent handles; the matching
        // unregister is in onDestroy.
        EventBus.getInstance().register(this, -513, -512);

        refreshLayout = findViewById(R.id.aii);

        refreshLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomManager roomManager = RoomManager.getInstance();
                // Pull-to-refresh asks for the first page, which replaces the rows already listed.
                int start = DEFAULT_START;

                // request the first page of admins, handled by the room manager
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = MapUtil.newHashMap("action", "room.getAdminList");
                params.put("rid", roomId);
                params.put("start", start);
                params.put("token", RcApplication.getInstance().getToken());
                // RoomManager receives the reply; the start offset goes as the last argument,
                // after request id 1016.
                HttpClient.request(UrlConfig.indexUrl, "room.getAdminList", HttpClient.HttpMethod.GET, params, roomManager, 1016, start);
            }
        });

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        admins = new ArrayList<UserInfo2>();
        adminAdapter = new ItemAdapter2(this, admins);
        // Set true before any data arrives; onEvent turns it off once a page comes back empty.
        adminAdapter.setHasMore(true);
        adminAdapter.setOnLoadMoreListener(this);

        adminList = findViewById(R.id.aa5);
        adminList.setAdapter(adminAdapter);
        adminList.setLayoutManager(new SafeLinearLayoutManager(this));
        adminList.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            public final Paint paint = new Paint();

            @Override
            public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
            {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                super.onDrawOver(c, parent, state);

                paint.setColor(getResources().getColor(R.color.gd));

                // Draws a 0.33 dp divider under each child except the last: the second-to-last
                // spans the full width, and earlier ones start 65.33 dp from the left. With five
                // children, rows 0 to 2 get inset lines, row 3 a full line and row 4 none.
                for(int i=0; i<parent.getChildCount(); i++)
                {
                    View child = parent.getChildAt(i);

                    if(i == parent.getChildCount()-2)
                    {
                        c.drawRect(0, child.getBottom(), child.getWidth(), child.getBottom()+ Dimens.dpToPx(RoomAdminActivity.this, 0.33f), paint);
                    }
                    else if(i < parent.getChildCount() - 2)
                    {
                        c.drawRect(Dimens.dpToPx(RoomAdminActivity.this, 52f+13.33f), child.getBottom(), child.getWidth(), child.getBottom()+ Dimens.dpToPx(RoomAdminActivity.this, 0.33f), paint);
                    }
                }
            }
        });

        emptyLayout = findViewById(R.id.a7x);

        ((TextView)findViewById(R.id.azf)).setText(RcApplication.getStringRes(R.string.aci));
        ((TextView)findViewById(R.id.azg)).setText(RcApplication.getStringRes(R.string.acj));

        // Read before the first load below; a missing extra gives room id 0.
        roomId = getIntent().getIntExtra("extra_room_id", 0);

        RoomManager.getInstance().loadBlackList(roomId, DEFAULT_START);
    }

    @Override
    public final void onDestroy()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onLoadMore()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The next page starts after the rows held, e.g. 15 admins give start 15.
        RoomManager.getInstance().loadBlackList(roomId, admins.size());
    }

    @Override
    public final void onEvent(EventBus.Event event)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(event == null)
        {
            return;
        }

        // Event -513 restarts from offset 0; -512 is handled only when successful, so failed pages
        // change nothing here.
        if(event.type == -513)
        {
            // reload the list from the start
            RoomManager.getInstance().loadBlackList(roomId, DEFAULT_START);
        }
        else if(event.type == -512 && event.success)
        {
            // a page of admins has been loaded
            CacheManager.clear();

            // Called for every successful page, load-more pages included, which also ends any
            // pull-to-refresh in progress.
            refreshLayout.refreshComplete();

            // The event must carry an ArrayList of UserInfo2 as data and an Integer start as
            // extra, or these casts throw ClassCastException.
            ArrayList<UserInfo2> users = (ArrayList<UserInfo2>)event.data;
            int start = (Integer)event.extra;

            // Only when the page and the held list are both empty is the empty layout shown, and
            // the method returns before touching the list.
            if(users.isEmpty() && admins.isEmpty())
            {
                adminAdapter.setHasMore(false);
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }

            emptyLayout.setVisibility(View.GONE);

            // An empty page ends paging; any non-empty page, however short, keeps it on.
            if(users.size() == 0)
            {
                adminAdapter.setHasMore(false);
            }
            else
            {
                adminAdapter.setHasMore(true);
            }

            // A first-page reply replaces the held rows, so a refresh does not duplicate them.
            if(start == DEFAULT_START)
            {
                admins.clear();
            }

            admins.addAll(users);

            adminAdapter.notifyDataSetChanged();
        }
    }
}
