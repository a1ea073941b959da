/*
 * Fragment that shows a paged list of rooms for one room type, as a two-column grid for type 0 and
 * a linear list for other types. It registers with the SongTypeManager singleton in onViewCreated
 * and unregisters in onDestroyView. It requests pages by offset, and results arrive in
 * onPartyUpdate, which drops responses for other types, failed responses and responses for stale
 * offsets. Becoming visible reloads from offset zero when nothing is loaded yet or the last
 * first-page load is over two minutes old. A click on an item logs an analytics event and then
 * posts a room-entry event unless the click counts as a fast click.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget4.PlaceholderView;
import app.widget4.SpanGridLayoutManager;

public class RoomListFragment extends BaseFragment3 implements SongTypeManager.SongTypeCallback, LoadMoreListener, RecyclerAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public BaseItemAdapter adapter;

    /**
     * Last visibility passed to onVisibilityChanged.
     */
    public boolean hasRecord = false;
    /**
     * Count of rooms received so far, including duplicates that were filtered out. It doubles as
     * the index of the next page request, and a response is accepted only when its index equals
     * it.
     */
    public int offset = 0;
    public PlaceholderView footerView;

    public int roomType;
    /**
     * elapsedRealtime of the last accepted first-page load, used by the two-minute reload check.
     */
    public long lastLoadTime = 0L;

    public RoomListFragment() {
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Requests the next page starting at the current offset; the result comes back through
        // onPartyUpdate.
        SongTypeManager.getInstance().fetchRoomList(this.roomType, this.offset);
    }

    @Override
    public final void onDataReset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListUpdated(ArrayList item, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public final void onTypeListFailed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTabSelectionChanged(int v, boolean v1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.hasRecord = visible;
        // Acts only when isActive() is true and the new visibility is visible.
        if(this.isActive() && hasRecord) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean needReload;
            if (offset <= 0) {
                needReload = true;
            }
            else {
                long curTime = SystemClock.elapsedRealtime();
                // The threshold is 120000 ms. For example, with offset 20 and the last load 150000
                // ms ago, offset resets to 0 and the first page is fetched again.
                needReload = (curTime - this.lastLoadTime) > 2*60*1000;
            }
            if(needReload) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                offset = 0;
                SongTypeManager.getInstance().fetchRoomList(this.roomType, offset);
            }
        }
    }

    @Override
    public final void onTabHidden() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }

    @Override
    public final void onLoadStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPartyUpdate(boolean success, ArrayList<SongItem> list, int type, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if(type != this.roomType) {
            return;
        }

        if(!success) {
            return;
        }

        if(index != this.offset) {
            return;
        }

        // The count is taken before filtering, so offset advances by the number of rooms the
        // server returned, not by the number added.
        int cnt = list.size();
        ArrayList<SongItem> filtered = new ArrayList<>();
        // For example, with offset 20 and 10 rooms returned, 3 of them already in the adapter, 7
        // are appended and offset becomes 30.
        if(index > 0) {
            // skip rooms already shown
            for(int i = 0; i < list.size(); ++i) {
                // The duplicate check relies on SongItem equality and scans the adapter's items
                // once for every returned room.
                if(!adapter.getItems().contains(list.get(i))) {
                    filtered.add(list.get(i));
                }
            }
        }
        else {
            filtered.addAll(list);
        }

        if(index != this.offset) {
            return;
        }
        this.offset += cnt;
        // A first page replaces all items and restarts the reload timer; later pages only append.
        if(index == 0) {
            this.lastLoadTime = SystemClock.elapsedRealtime();
            this.adapter.setItems(filtered);
        }
        else {
            adapter.addData(filtered);
        }

        // With no data at all, the footer shows an empty-state message; otherwise it is hidden.
        if(this.footerView != null && adapter.getDataCount() == 0) {
            footerView.show(0, R.string.a6e);
        }
        else if(footerView != null) {
            footerView.hide();
        }

        // Paging stops only on an empty response, so a page made up entirely of duplicates still
        // allows another load.
        if(cnt == 0) {
            adapter.setHasMore(false);
        }
        else {
            adapter.setHasMore(true);
        }

    }

    @Override
    public final void onRefreshDone() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) this.getView().findViewById(R.id.o7);
        // roomType must already be read from the arguments, which onViewCreated does before this
        // runs.
        if(roomType == 0) {
            adapter = new GridRoomAdapter(this.getActivity());
            adapter.setOnItemClickListener(this);
            SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(this.getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        else {
            adapter = new ListRoomAdapter(this.getActivity());
            adapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setAdapter(adapter);

        // The footer gets 30 dp of top padding, full width and centered content. It carries the
        // empty-state message set in onPartyUpdate.
        footerView = new PlaceholderView(getActivity());
        footerView.setPadding(0, Dimens.dpToPx(30.0F), 0, 0);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setGravity(Gravity.CENTER);
        adapter.addFooterView(footerView);
        adapter.enableLoadMore();

        adapter.setOnLoadMoreListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A new view starts paging from zero, so the first response is treated as a first page.
        this.offset = 0;
        return inflater.inflate(R.layout.gq, container, false);
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
        // Unregistering stops callbacks from reaching a fragment whose views are gone.
        SongTypeManager.getInstance().removeCallback(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Reads the type from the "extra_room_type" argument; this requires arguments to be set.
        roomType = this.getArguments().getInt("extra_room_type");
        // Registering here lets every page response for any type reach onPartyUpdate, which
        // filters on roomType.
        SongTypeManager.getInstance().addCallback(this);
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Positions at or past the data count, such as the footer, are ignored.
        if(adapter.getDataCount() <= position) {
            return;
        }
        SongItem items = (SongItem) adapter.getItems().get(position);
        String method = "";
        // Room types 0 to 3 each map to a label; any other type leaves the label empty.
        switch(roomType) {
            case 0: {
                method = "派对推荐-热门";
                break;
            }
            case 1: {
                method = "派对推荐-交友";
                break;
            }
            case 2: {
                method = "派对推荐-抢麦";
                break;
            }
            case 3: {
                method = "派对推荐-一起玩";
                break;
            }
        }
        int modStage = items.getMode();
        String mod = "";

        // game type overrides the room mode
        int game = items.getGameType();
        // A known game type replaces the room mode. For example, game type 2 sets the stage to 4,
        // which maps to the drawing-game label.
        if(game == 1) {
            modStage = 3;
        }
        else if(game == 2) {
            modStage = 4;
        }
        else if(game == 3) {
            modStage = 5;
        }
        else if(game == 8) {
            modStage = 6;
        }
        else if(game == 9) {
            modStage = 7;
        }


        switch(modStage) {
            case 1: {
                mod = "抢唱";
                break;
            }
            case 2: {
                mod = "交友";
                break;
            }
            case 3: {
                mod = "21点";
                break;
            }
            case 4: {
                mod = "你画我猜";
                break;
            }
            case 5: {
                mod = "KTV";
                break;
            }
            case 6: {
                mod = "心动模式";
                break;
            }
            case 7:{
                mod = "活动主持模式";
                break;
            }
            default: {
                mod = "";
                break;
            }
        }

        Analytics.AnalyticsEvent eventBuilder = EventBuilder.create("app_room_entrance", "room_entrance", method);
        // The position is sent one-based, so the first room is reported as "1".
        eventBuilder.param("room_order", (position+1) + "");
        eventBuilder.param("room_type", mod);
        eventBuilder.send();
        Analytics.flush();

        // The fast-click check is keyed by room id, and the event is posted only when it is false.
        if(!ClickUtils.isFastClick(items.getRoomId())) {
            try {
                Bundle args = new Bundle();
                args.putInt("extra_kroom_id", items.getRoomId());
                // The event carries a bundle holding the room id under "extra_kroom_id". Any
                // exception while posting it is swallowed.
                EventBus.Event event = new EventBus.Event(6601);
                event.data = args;
                EventBus.getInstance().post(event);
            }
            catch(Exception e) {
            }
        }
    }

    @Override
    public final void refreshTabSelection() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
