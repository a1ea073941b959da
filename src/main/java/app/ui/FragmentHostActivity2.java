/*
 * Hosts one room-detail fragment, hands it a room id and forwards activity results to it. onCreate
 * either reuses the fragment found under tag "BEO" or creates a new one, sets its arguments, and
 * adds it to container m5 in a single transaction. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so onEvent can close the screen only between those two
 * calls. Permission results are routed to ImagePicker by request code.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.ImagePicker;
import unnamed.EventBus;
import unnamed.RoomDetailFragment;
import unnamed.PackedMath;

/**
 * Activity hosting the {@link RoomDetailFragment}
 */
public class FragmentHostActivity2 extends BaseActivity implements EventBus.Subscriber {

    public RoomDetailFragment roomFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every callback in this class first replaces the shared CallCounter.readCount with the
        // bitwise complement of its value divided by 13. For example, 40 becomes ~3, which is -4.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // roomFragment is assigned only in onCreate, so this forwarding relies on onCreate having
        // run first.
        roomFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c4);
        ActionMenuView menuView = (ActionMenuView) findViewById(R.id.b5);
        setupTitle(R.string.room_detail_title, true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already registered under "BEO", such as one restored after the activity is
        // recreated, is reused instead of building a second one.
        Fragment fragment = manager.findFragmentByTag("BEO");
        if (fragment == null) {
            roomFragment = new RoomDetailFragment();
        } else {
            roomFragment = (RoomDetailFragment) fragment;
            // The old instance is removed and then added again further down in the same
            // transaction, so it is attached once with the fresh arguments.
            transaction.remove(fragment);
        }
        // The room id falls back to 0 when there is no current room, and the intent extra
        // overrides both. With no extra and a current room id of 7, the fragment receives 7.
        int defaultRoomId = 0;
        if (PackedMath.getCurrentRoom() != null) {
            defaultRoomId = PackedMath.getCurrentRoom().getRoomId();
        }
        int roomId = getIntent().getIntExtra("extra_room_id", defaultRoomId);
        Bundle args = new Bundle();
        args.putInt("extra_room_id", roomId);
        roomFragment.setArguments(args);
        transaction.add(R.id.m5, roomFragment, "BEO");
        transaction.commit();
        EventBus.getInstance().register(this, -627);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return true;
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 goes to the camera handler and 202 to the storage handler; any other
        // code is ignored.
        if (requestCode != 101) {
            if (requestCode == 202) {
                ImagePicker.onStoragePermissionResult(grantResults, this);
            }
        } else {
            ImagePicker.onCameraPermissionResult(grantResults, this);
        }

    }

    @Override
    public void onEvent(EventBus.RoomUpdateEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Any RoomUpdateEvent closes the screen, whatever the event holds.
        finish();
    }

}
