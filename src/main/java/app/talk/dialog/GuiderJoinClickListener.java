/*
 * Handles the join button of a CouponDialog that guides the user into a room. If the dialog has
 * data, it opens the room whose id is the data's uid, tells the server about the join through
 * room.joinGuiderRoom, and reports and flushes an app_room_entrance analytics event. The dialog is
 * then dismissed by JoinGuiderCallback once the request finishes. Without data, the click only
 * dismisses the dialog.
 */
package app.talk.dialog;

import android.view.View;

import app.bottle.ReportManager;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.ChatRoom;
import unnamed.CouponDialog;

/**
 * 用户点击“加入房间”时触发对应事件
 */
public final class GuiderJoinClickListener implements View.OnClickListener {

    public final CouponDialog guiderDialog;

    public GuiderJoinClickListener(CouponDialog guiderDialog) {
        this.guiderDialog = guiderDialog;
    }

    /**
     * 点击进入引导房间
     */
    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = CouponDialog.DEFAULT_STATE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no dialog data there is no room to open, so the dialog is simply closed.
        if (guiderDialog.dialogData != null) {
            ReportManager.noop();

            // 设置房间信息
            ChatRoom chatRoom = new ChatRoom();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The room id is the uid as a decimal string; for example, uid 8021 becomes "8021".
            chatRoom.setRoomId("" + guiderDialog.dialogData.getUid());
            RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(chatRoom);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // 告知服务端我要加入引导房间
            int joinUid = guiderDialog.dialogData.getJoinUid();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap map = ApiParams.buildActionParams("room.joinGuiderRoom");
            map.put("joinUid", joinUid);
            // Whether this request succeeds or fails, JoinGuiderCallback dismisses the dialog.
            HttpClient.requestDefault(map, new JoinGuiderCallback(guiderDialog));

            // 打点
            Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
            event.put("room_entrance", "进房引导弹窗");
            event.put("room_order", "");
            event.put("room_type", "");
            event.report();
            // The event is reported and then flushed at once, without waiting for the join reply.
            Analytics.flush();
        } else {
            guiderDialog.dismiss();
        }
    }
}
