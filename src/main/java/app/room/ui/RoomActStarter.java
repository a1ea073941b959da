/*
 * Answers a selection dialog about starting a room activity. Confirming posts
 * Action/RoomAct.startAct with the current room id and the stored activity id, and
 * RoomActStartCallback restores the room view on either outcome. Cancelling may instead show a
 * guide pointing at the room-activity icon, only to users with manage permission. The guide is
 * offered at most once, because its preference flag is cleared before the guide is built.
 */
package app.room.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import java.util.HashMap;

import app.common.ReadTracker;
import app.core.HttpClient;
import app.radio.RadioRoomPresenter;
import bpb.RoomFragment;

import unnamed.ActGuideComponent;
import unnamed.ApiParams;
import unnamed.Guide;
import unnamed.GuideDismissTask;
import unnamed.GuideVisibilityListener;
import unnamed.PrefsConfig;
import unnamed.SelectionFragment;
import unnamed.Settings2;

public final class RoomActStarter implements SelectionFragment.SelectionListener {
    public final RoomFragment fragment;
    public final int actId;

    public RoomActStarter(RoomFragment fragment, int actId) {
        this.fragment = fragment;
        this.actId = actId;
        return;
    }

    private static final void startAct(RoomActStarter roomActStarter) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The activity id is sent as a string while the room id goes in as an Integer; for
        // example, actId 7 is sent as "7".
        final int c = roomActStarter.actId;
        int rid = RadioRoomPresenter.getInstance().getRoomId();
        String actId = String.valueOf(c);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> actParams = ApiParams.buildActionParams("Action/RoomAct.startAct");
        actParams.put("rid", rid);
        actParams.put("actId", actId);
        HttpClient.request(actParams, new RoomActStartCallback(roomActStarter));
    }

    // Shows the start guide once to users who may manage the room.
    private static final void showStartGuide(final RoomFragment fragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            RadioRoomPresenter.getInstance();
            if (RadioRoomPresenter.getAccountState().hasManagePermission()) {
                PrefsConfig prefsConfig = Settings2.getPrefs();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The flag defaults to true, so the first call sees true. It is written false at
                // once, so even if the view lookup below fails, the guide is never offered again.
                boolean bl = prefsConfig.getBoolean("ysl_room_act_no_start", true);
                prefsConfig.putBoolean("ysl_room_act_no_start", false);
                if (bl) {
                    Guide.Builder guideBuilder = new Guide.Builder();
                    // If getView returns null here, the exception it causes, like any other in
                    // this block, is caught by the empty catch below, and no guide appears.
                    final View targetView = fragment.getView().findViewById(R.id.ivRoomAct);
                    if (targetView != null) {
                        guideBuilder.setTargetView(targetView);
                        guideBuilder.setAlpha(0);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        guideBuilder.config.outsideDismiss = true;
                        guideBuilder.setListener(new GuideVisibilityListener(fragment));
                        guideBuilder.addContent(new ActGuideComponent());
                        Guide.Handle guide = guideBuilder.create();
                        FragmentActivity activity = fragment.getActivity();
                        // The guide is shown and kept in popupHolder only while the fragment is
                        // active, but the dismiss task is scheduled either way.
                        if (fragment.isActive()) {
                            guide.show(activity);
                            fragment.popupHolder = guide;
                        }
                        // GuideDismissTask is posted on the root view and runs 5000 ms later.
                        fragment.rootView.postDelayed(new GuideDismissTask(fragment), 5000L);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCancel() {
        // Cancelling never starts the activity; it only gives the one-time guide a chance to
        // appear.
        RoomActStarter.showStartGuide(fragment);
    }

    @Override
    public final void onConfirm() {
        RoomActStarter.startAct(this);
    }
}
