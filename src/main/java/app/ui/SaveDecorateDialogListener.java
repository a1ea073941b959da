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
import unnamed.BiCallback;

/**
 * After the balance dialog confirms, saves the bought items together with the owned items passed
 * in from the decorate screen.
 */
public final class SaveDecorateDialogListener implements OnSelectionListener {
    public final BuyListActivity activity;

    public SaveDecorateDialogListener(BuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 banner, int viewPos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.getActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BalanceDialog.showBalanceDialog(activity, 2,
                activity.totalPrice, new BiCallback() {
                    @Override
                    public Object invoke(Object o, Object o2) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Boolean navigate = (Boolean) o;
                        Integer randomBagType = (Integer) o2;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Nothing happens when the dialog returns false.
                        if (navigate) {
                            int count = BuyListActivity.marker;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            CacheManager.show(activity);

                            HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.saveActDecorate");
                            params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
                            params.put("actId", activity.actId);

                            StringBuilder idsBuilder = new StringBuilder();
                            for (int i = 0; i < activity.buyList.size(); i++) {
                                idsBuilder.append(activity.buyList.get(i).getId());
                                if (i != activity.buyList.size() - 1) {
                                    idsBuilder.append(",");
                                }
                            }
                            ArrayList saveList = (ArrayList) activity.getIntent()
                                    .getSerializableExtra("extra_save_list");
                            // A comma goes before the first owned ID to continue the list of
                            // bought IDs; this assumes that list is not empty.
                            for (int i = 0; i < saveList.size(); i++) {
                                if (i == 0)
                                    idsBuilder.append(",");
                                idsBuilder.append(((ShopGoodsResponse.Goods) saveList.get(i)).getId());
                                if (i != (saveList.size() - 1)) {
                                    idsBuilder.append(",");
                                }
                            }
                            // The builder itself is put in the params, not its string value.
                            params.put("ids", idsBuilder);
                            HttpClient.postAction(params, new BuyListActivity.BuySaveCallback(activity));
                        }
                        return null;
                    }
                });

    }
}
