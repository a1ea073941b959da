/*
 * Hosts a room screen. onCreate places a RoomInfoFragment, tagged "BEO", with the room id as its
 * argument, and the toolbar's ActionMenuView carries one follow button. setFollowing and
 * setActionVisible store their state in fields, because they can run before the menu exists.
 * onCreateOptionsMenu then creates the button and applies both stored values to it. Tapping the
 * button shows the fragment's loading dialog and asks RoomManager to collect or uncollect the
 * fragment's room. The activity is registered on EventBus from onCreate to onDestroy and closes
 * when an event reaches it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bottle.RoomManager;

import app.moment2.RoomInfoFragment;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.BundleUtils;
import unnamed.PackedMath;
import unnamed.ImagePicker;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.LoadingDialog;

public class MusicRoomActivity extends BaseActivity implements EventBus.EventListener {
    public static final int DEFAULT_VALUE = 0;
    public ActionMenuView menuView;
    public TextView followButton;
    /**
     * Holds the last requested visibility even while followButton is null, so onCreateOptionsMenu
     * can apply it later.
     */
    public boolean actionVisible = false;
    public boolean following;
    /**
     * Assigned in onCreate. It receives forwarded activity results and supplies the room id, pin
     * state and loading dialog for the follow tap.
     */
    public RoomInfoFragment roomFragment;

    @Override
    public final void onEvent(EventBus.Event busEvent) {
        // Every method here first replaces the static ReadTracker.readCount with the bitwise
        // inverse of its value divided by 13; nothing in this file reads the value back.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        finish();
    }

    public final void setActionVisible(boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        actionVisible = flag;
        // Before the menu is built there is no button; the flag stays saved and is applied in
        // onCreateOptionsMenu.
        if (followButton == null) {
            return;
        }
        if (flag) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    public final void setFollowing(boolean following) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.following = following;
        if (followButton == null) {
            return;
        }
        if (following) {
            followButton.setText(RcApplication.getResString(R.string.k5));
            // Clearing all four compound drawables removes the a41 icon that the not-following
            // branch sets.
            followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        followButton.setText(RcApplication.getResString(R.string.k8));
        followButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a41, 0, 0, 0);
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(i2, i3, intent);
        roomFragment.onActivityResult(i2, i3, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.c_);
        menuView = (ActionMenuView) findViewById(R.id.b5);
        setToolbarMenu(R.string.o2);
        //加载聊天室fragment
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        // After a recreation the manager already holds a fragment under this tag; that instance is
        // reused, removed and added again in the same transaction with fresh arguments.
        Fragment findFragment = childFragmentManager.findFragmentByTag("BEO");
        if (findFragment == null) {
            roomFragment = new RoomInfoFragment();
        } else {
            roomFragment = (RoomInfoFragment) findFragment;
            beginTransaction.remove(findFragment);
        }
        // The room id comes from the intent extra; without it, the id of
        // PackedMath.getCurrentRoom() is used, or 0 when there is no current room.
        Bundle arguments = BundleUtils.ofInt("extra_room_id", getIntent().getIntExtra("extra_room_id", PackedMath.getCurrentRoom() != null ? PackedMath.getCurrentRoom().getRoomId() : 0));
        roomFragment.setArguments(arguments);
        beginTransaction.add(R.id.o8, roomFragment, "BEO");
        beginTransaction.commit();
        // Paired with unregister in onDestroy; while registered, onEvent finishes the activity.
        EventBus.getInstance().register(this, -627);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items are inflated into menuView's own menu, not the menu parameter, so the button
        // appears in the layout's ActionMenuView.
        getMenuInflater().inflate(R.menu.f, menuView.getMenu());
        followButton = (TextView) menuView.getMenu().findItem(R.id.a5m).getActionView();
        followButton.setTextColor(RcApplication.getResColor(R.color.gk));
        followButton.setCompoundDrawablePadding(Dimens.dpToPx(5.0f));
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int unused = MusicRoomActivity.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomInfoFragment roomInfoFragment = MusicRoomActivity.this.roomFragment;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LoadingDialog loadingDialog = roomInfoFragment.loadingDialog;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                loadingDialog.setDimAmount(0.5f);
                loadingDialog.show();
                // isPinned decides the direction: a pinned room is uncollected, otherwise
                // collected, in both cases by the fragment's roomId.
                if (roomInfoFragment.isPinned) {
                    RoomManager.getInstance().uncollectRoom(roomInfoFragment.roomId);
                } else {
                    RoomManager.getInstance().collectRoom(roomInfoFragment.roomId);
                }
            }
        });
        // The button exists only from here on, so states saved by earlier setActionVisible and
        // setFollowing calls are applied now.
        setActionVisible(actionVisible);
        setFollowing(following);
        return true;
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRequestPermissionsResult(i2, strArr, iArr);
        // Request code 101 goes to the camera handler and 202 to the storage handler; other codes
        // get only the default handling.
        if (i2 != 101) {
            if (i2 == 202) {
                ImagePicker.onStoragePermissionResult(iArr, this);
            }
        } else {
            ImagePicker.onCameraPermissionResult(iArr, this);
        }
    }
}
