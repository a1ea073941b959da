package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import org.json.JSONObject;

import app.common.RcApplication;
import app.im.UserInfo2;
import app.ui.FriendListActivity;

/**
 * Sends the picker's shared page or song to the chosen friend as a custom object message (IM
 * custom type 1500, as the other version's share screen does); the picker closes once it is sent.
 */
public final class FriendActionHandler implements V2TIMSendCallback {
    public final FriendListActivity activity;

    public FriendActionHandler(FriendListActivity activity) {
        this.activity = activity;
    }

    public void share(UserInfo2 user) {
        Object payload = activity.webPage != null ? activity.webPage : activity.song;
        try {
            JSONObject ext = new JSONObject();
            ext.put("type", 1500);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(JsonUtils.getGson().toJson(payload).getBytes("utf-8"), ext.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, user.getUid() + "", null, 0, false, null, this);
        } catch (Exception e) {
            onError(0, e.toString());
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ag4));
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object message) {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.agb));
        activity.finish();
    }
}
