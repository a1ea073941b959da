/*
 * Click handler for a room action on a chat message: unless the click repeats too fast or the
 * message is still sending, it POSTs the current room id and the message content as actId to the
 * index URL. AwardClickCallback receives the response with the adapter and the item position.
 */
package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.award.AwardClickCallback;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class RoomActionClickListener implements View.OnClickListener {
    /**
     * Message whose content becomes actId; target is passed through as the last argument of
     * HttpClient.request.
     */
    public final ChatMessage box;
    public final ChatMessage target;
    public final ItemPresenter adapter;
    public final int position;

    // 构造函数，接收多个参数
    public RoomActionClickListener(ChatMessage box, ChatMessage target, ItemPresenter adapter, int position) {
        this.box = box;
        this.target = target;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessage message = this.box;
        Intrinsics.checkNotNullParameter(message, "$this_apply");
        ItemPresenter itemAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(itemAdapter, "$adapter");

        // A rejected click does nothing: no request is sent and no feedback is shown.
        if (!ClickUtils.isFastClick(R.id.tvAction) &&
                !message.isSending()) {

            int rid = RadioRoomPresenter.getInstance().getRoomId();

            // toString() throws NullPointerException if content is null.
            String actId = message.content.toString();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.openSuperBox");
            params.put("rid", rid);
            params.put("actId", actId);
            HttpClient.request(UrlConfig.indexUrl, null, HttpClient.HttpMethod.POST, params, new AwardClickCallback(itemAdapter, this.position), 0, this.target);
        }
    }
}
