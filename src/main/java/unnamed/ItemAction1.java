/*
 * onClick toggles the join rule: joinLevel 0 sends type 2, and any other value sends type 1.
 * editJoinType builds the action params, adds the room id and the type, and sends one request;
 * ItemAction2 reuses it with type 3. This code does not update joinLevel, and a toast appears only
 * on failure.
 */
package unnamed;

import java.util.HashMap;

import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.radio.RadioRoomPresenter;

/**
 * The join-rule sheet's first option: switches the room between open join (1) and join by approval (2)
 * through room.editJoinVipType, the request JoinSettingDialog sends (the rule read from joinLevel).
 */
public final class ItemAction1 implements SelectionSheet.ItemClickListener {
    @Override
    public void onClick() {
        editJoinType(RadioRoomPresenter.getInstance().joinLevel == 0 ? 2 : 1);
    }

    public static void editJoinType(int type) {
        HashMap<String, Object> params = ApiParams.buildActionParams("room.editJoinVipType");
        params.put("rid", Integer.valueOf(RadioRoomPresenter.getInstance().getRoomId()));
        params.put("type", Integer.valueOf(type));
        HttpClient.request(params, new ResponseParser<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> content, int code, int requestCode, Object tag) {
                // A null body gives a blank toast; a body that is not a success toasts the
                // server's message.
                if (content == null || !content.isSuccess()) {
                    ToastUtil.show(RcApplication.getInstance(), content == null ? "" : content.getMessage());
                }
            }

            @Override
            public void onFailure(int code, int requestCode, Object tag, String message) {
                // A transport failure toasts the message passed to onFailure.
                ToastUtil.show(RcApplication.getInstance(), message);
            }
        });
    }
}
