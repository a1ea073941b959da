/*
 * Lists chat rooms in a RecyclerView and lets the user enter a room, delete one room by long
 * press, or clear all rooms from a toolbar action. Room data lives in the rooms list shared with
 * the adapter. onCreate starts a RefreshRunnable on the download executor. Both delete paths also
 * run on that executor and end in reloadRooms, which reads from RoomStore and replaces the list
 * contents on the main thread. A long press stores selectedRoomId before showing the dialog, and
 * the delete task reads it later.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.BookshelfProvider;
import unnamed.ChatRoom;
import unnamed.Dialog3;
import unnamed.DownloadExecutors;
import unnamed.RoomItemListAdapter;
import unnamed.Logger4;
import unnamed.EventBus;
import unnamed.OnSelectionListener;
import unnamed.RefreshRunnable;
import unnamed.RoomItemListener;
import unnamed.RoomStore;
import unnamed.RoomsLoadedRunnable;
import unnamed.TipDialog;
import unnamed.ToolbarHelper;

/**
 * 房间列表
 */
public class RoomListActivity extends BaseActivity implements RoomItemListener, View.OnLongClickListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * This is the same list instance the adapter was built with, so it is cleared and refilled in
     * place rather than reassigned.
     */
    public ArrayList<ChatRoom> rooms;
    public RecyclerView roomList;
    public RoomItemListAdapter adapter;
    public TextView titleView;
    public ActionMenuView toolbar4;
    /**
     * Id of the last long-pressed room. It is written on the main thread and read by
     * DeleteRoomTask on the executor.
     */
    public int selectedRoomId = 0;
    public TipDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d1);
        ToolbarHelper.init(getToolbar(), this, R.string.adg, clickListener);
        ToolbarHelper.applyTheme(this, 0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The null checks keep any existing list and adapter instead of building new ones.
        if (rooms == null) {
            rooms = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new RoomItemListAdapter(this, rooms, this);
        }

        roomList = findViewById(R.id.aax);
        roomList.setLayoutManager(new SafeLinearLayoutManager(this));
        roomList.setAdapter(adapter);
        titleView = findViewById(R.id.a7w);
        titleView.setText(RcApplication.getStringRes(R.string.a5r));
        toolbar4 = findViewById(R.id.b5);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new RefreshRunnable(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        getMenuInflater().inflate(R.menu.d, toolbar4.getMenu());
        ((TextView) toolbar4.getMenu().findItem(R.id.a5l).getActionView()).setText(RcApplication.getStringRes(R.string.jq));
        ((TextView) toolbar4.getMenu().findItem(R.id.a5l).getActionView()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The clear-all confirmation only appears when there is at least one room.
                if (rooms != null && rooms.size() > 0) {
                    showConfirmDialog(2);
                }

            }
        });
        return true;
    }

    public static void reloadRooms(RoomListActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Skips the reload when the activity is finishing, so no UI update is posted for a closing
        // screen.
        if (activity.isFinishing()) {
            return;
        }

        // Rooms are read here, but the list the adapter uses is changed on the main thread just
        // before RoomsLoadedRunnable tells the adapter.
        final ArrayList<ChatRoom> loaded = new ArrayList<>(RoomStore.getInstance().loadRooms(20));
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                activity.rooms.clear();
                activity.rooms.addAll(loaded);
                new RoomsLoadedRunnable(activity).run();
            }
        });
    }

    public final void showConfirmDialog(final int dialogType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // One dialog is created lazily and reused. The cancel button is set once, while the
        // message and confirm button are reset on every call.
        if (dialog == null) {
            dialog = new TipDialog(this);
            dialog.setGravity(Gravity.CENTER);
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new ConfirmCancelListener());
        }

        // Type 1 confirms deleting the selected room. Any other value, such as 2 from the toolbar
        // action, confirms deleting all rooms.
        if (dialogType == 1) {
            dialog.setMessage(RcApplication.getStringRes(R.string.n2));
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.a7c), new DeleteRoomListener(this));
        } else {
            dialog.setMessage(RcApplication.getStringRes(R.string.my));
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.a7c), new OnSelectionListener() {
                public final void onSelected(Dialog3 dialog, int index) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    dialog.cancel();
                    DownloadExecutors.getInstance().execute(new Runnable() {
                        public final void run() {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            RoomStore.getInstance();
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            try {
                                // Errors are only logged; reloadRooms still runs so the list shows
                                // whatever remains.
                                BookshelfProvider.INSTANCE.getDatabase().roomDao().deleteAll();
                            } catch (Exception e) {
                                Logger4.error("DB", e.toString());
                            }
                            reloadRooms(RoomListActivity.this);
                        }
                    });
                }
            });
        }
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }

    @Override
    public final void onDataChanged() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void enterRoom(int id, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        // The room id is read from rooms at the given position and sent under "extra_kroom_id" in
        // an EventBus event of type 6601.
        bundle.putInt ( "extra_kroom_id", rooms.get ( position ).getRoomId());
        EventBus.Event event = new EventBus.Event( 6601 );
        event.data = bundle;
        EventBus.getDefault().post( event );

        // Records a room-entrance analytics event with a fixed entrance value and an empty order,
        // then flushes it.
        Analytics.AnalyticsEvent event1 = new Analytics.AnalyticsEvent("app_room_entrance");
        event1.put("room_entrance", "其他");
        event1.put("room_order", "");
        event1.commit();
        Analytics.flush();
    }

    @Override
    public final boolean onLongClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (v.getId() == R.id.ac3) {
            // The view's tag under the same id holds the item position as an Integer, so a tag of
            // 3 selects rooms.get(3).
            selectedRoomId = rooms.get((Integer) v.getTag(R.id.ac3)).getRoomId();
            showConfirmDialog(1);
        }

        // Returns true, so the long press counts as handled even for views other than the room
        // item.
        return true;
    }
}
