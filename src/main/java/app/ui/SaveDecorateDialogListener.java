/*
 * Responds to a choice in the buy screen's selection dialog. It opens a bottom balance dialog for
 * the activity's total price. If that dialog's callback reports true, it posts saveActDecorate for
 * the current room and act. The ids sent are those of the items being bought, followed by those
 * passed in as already owned, and BuyDecorateCallback receives the reply.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.ApiParams;
import unnamed.CacheManager;
import unnamed.ShopGoodsResponse;
import unnamed.BalanceDialog;
import unnamed.Dialog3;
import unnamed.OnSelectionListener;
import kotlin.jvm.functions.Function2;
import ui.BuyDecorateCallback;
import ui.DecorateBuyActivity;

public final class SaveDecorateDialogListener implements OnSelectionListener {
    public final DecorateBuyActivity activity;

    public SaveDecorateDialogListener(DecorateBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 banner, int viewPos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.getActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The balance dialog is opened with mode 2 and totalPrice. Its callback receives a Boolean
        // first and an Integer second, and always returns null.
        BalanceDialog.showBottom(activity, 2,
                activity.totalPrice, new Function2() {
                    @Override
                    public Object invoke(Object o, Object o2) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Boolean navigate = (Boolean) o;
                        Integer randomBagType = (Integer) o2;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // When the callback's first argument is false, nothing is posted and the
                        // dialog result is simply dropped.
                        if (navigate) {
                            int count = DecorateBuyActivity.DEFAULT_VALUE;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            CacheManager.show(activity);

                            HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.saveActDecorate");
                            params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
                            params.put("actId", activity.actId);

                            // For example, buy ids 3 and 4 give "3,4". The loop below then adds a
                            // comma before the first save id, so save ids 7 and 8 extend it to
                            // "3,4,7,8".
                            StringBuilder idsBuilder = new StringBuilder();
                            for (int i = 0; i < activity.buyList.size(); i++) {
                                idsBuilder.append(activity.buyList.get(i).getId());
                                if (i != activity.buyList.size() - 1) {
                                    idsBuilder.append(",");
                                }
                            }
                            // This is the list SaveDecorateClickListener put under extra_save_list
                            // when it launched this activity.
                            ArrayList saveList = (ArrayList) activity.getIntent()
                                    .getSerializableExtra("extra_save_list");
                            for (int i = 0; i < saveList.size(); i++) {
                                if (i == 0)
                                    idsBuilder.append(",");
                                idsBuilder.append(((ShopGoodsResponse.Goods) saveList.get(i)).getId());
                                if (i != (saveList.size() - 1)) {
                                    idsBuilder.append(",");
                                }
                            }
                            params.put("ids", idsBuilder);
                            // The same endpoint and parameter names as the direct-save path are
                            // used, so both flows save through one action.
                            HttpClient.post(params, new BuyDecorateCallback(activity));
                        }
                        return null;
                    }
                });

    }
}
