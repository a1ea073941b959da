package ui;

import android.os.Bundle;

import app.ui.BaseActivity;

import bpb.RoomFragment;

/**
 * The voice room screen that RadioRoomPresenter.attach opens: it holds the room's view, RoomFragment, which binds
 * itself to the presenter (the join, the seats and the room's panels).
 */
public class RoomActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RoomFragment()).commit();
        }
    }
}
