/*
 * Handles taps on a private invite message, choosing the action from the message's local custom
 * int. A value of 2 opens the invited room through RadioRoomPresenter, and a value of 0 logs an
 * analytics event, shows a loading indicator and sends a subscription request. Any other value,
 * such as the 1 that ChatMessageAdapter$11 writes after a successful request, makes the tap do
 * nothing. The adapter, message and row position stored here are passed on to that reply handler.
 */
package app.channel;

import unnamed.ChatMessageAdapter;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;

import app.common.ReadTracker;
import app.core.HttpClient;
import app.radio.RadioRoomPresenter;

import unnamed.Analytics;
import unnamed.CacheManager;
import unnamed.ChatRoom;
import unnamed.JumpUtils;
import unnamed.ResultKt;
import unnamed.UrlConfig;

public final class PrivateInviteClickListener implements View.OnClickListener {
    public final ChatMessageAdapter bmi;
    public final V2TIMMessage message;
    public final int roomId;
    public final int targetId;
    public final int position;

    public PrivateInviteClickListener(int roomId, int targetId, int position, V2TIMMessage message, ChatMessageAdapter bmi) {
        this.bmi = bmi;
        this.message = message;
        this.roomId = roomId;
        this.targetId = targetId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.message.getLocalCustomInt() == 2) {
            ChatRoom bk1 = new ChatRoom();
            // ChatRoom takes the room id as a string, so the int is converted by concatenating it
            // with an empty string.
            bk1.setRoomId("" + this.roomId);
            RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(bk1);
        } else if (this.message.getLocalCustomInt() == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ChatMessageAdapter bmi = this.bmi;
            int i = this.roomId;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The event is committed and flushed before the request starts, so it is recorded even
            // if the request later fails.
            Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_subscribe_activity");
            analyticsEvent.put("position", "私聊邀请");
            analyticsEvent.put("type", "13");
            analyticsEvent.commit();
            Analytics.flush();
            // ChatMessageAdapter$11 hides this indicator on both success and error.
            CacheManager.showLoading(JumpUtils.getTopActivity());
            // The request parameters are built from the room id and the target id, which is passed
            // as a string.
            HashMap params = ResultKt.buildMap(i, "" + this.targetId);
            HttpClient.request(UrlConfig.indexUrl, params, new ChatMessageAdapter$11(bmi, this.message, this.position));
        }
    }
}
