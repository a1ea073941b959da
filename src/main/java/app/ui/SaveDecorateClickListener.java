/*
 * Handles the save button on the decorate screen. It sorts the four decoration slots (birthday,
 * stage, host and desk) into items to buy and items to save, skipping slots that are null or
 * unchanged. If anything must be bought, both lists and the act id go to DecorateBuyActivity under
 * request code 111. Otherwise it shows a loading state and posts saveActDecorate with the room id,
 * act id and the save ids joined by commas.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.ApiParams;
import unnamed.CacheManager;
import unnamed.ShopGoodsResponse;
import ui.DecorateBuyActivity;
import ui.DecorateSubmitCallback;
import ui.PartyDecorateActivity;

public final class SaveDecorateClickListener implements View.OnClickListener {
    public final PartyDecorateActivity activity;

    public SaveDecorateClickListener(PartyDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int count = PartyDecorateActivity.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // unowned items go to the purchase screen, owned ones are saved directly
        ArrayList<ShopGoodsResponse.Goods> buyList = new ArrayList<>();
        ArrayList<ShopGoodsResponse.Goods> saveList = new ArrayList<>();
        ShopGoodsResponse.Goods first = activity.birthdayInfo;
        if (first != null && !first.isUnchanged()) {
            // The birthday slot is judged by isOwned, while the stage, host and desk slots below
            // are judged by isBuy.
            if (!activity.birthdayInfo.isOwned()) {
                buyList.add(activity.birthdayInfo);
            } else {
                saveList.add(activity.birthdayInfo);
            }
        }
        ShopGoodsResponse.Goods second = activity.stageInfo;
        if (second != null && !second.isUnchanged()) {
            if (!activity.stageInfo.isBuy()) {
                buyList.add(activity.stageInfo);
            } else {
                saveList.add(activity.stageInfo);
            }
        }
        ShopGoodsResponse.Goods third = activity.hostInfo;
        if (third != null && !third.isUnchanged()) {
            if (!activity.hostInfo.isBuy()) {
                buyList.add(activity.hostInfo);
            } else {
                saveList.add(activity.hostInfo);
            }
        }
        ShopGoodsResponse.Goods fourth = activity.deskInfo;
        if (fourth != null && !fourth.isUnchanged()) {
            if (!activity.deskInfo.isBuy()) {
                buyList.add(activity.deskInfo);
            } else {
                saveList.add(activity.deskInfo);
            }
        }
        // One unowned item is enough to route everything through the buy screen. Owned items
        // travel with it in extra_save_list, which SaveDecorateDialogListener reads back from the
        // intent.
        if (buyList.size() > 0) {
            Intent intent = new Intent(activity, DecorateBuyActivity.class);
            intent.putExtra("extra_buy_list", buyList);
            intent.putExtra("extra_save_list", saveList);
            intent.putExtra("extra_actid", activity.actId);
            // Request code 111 identifies this launch when a result comes back to the activity.
            activity.startActivityForResult(intent, 111);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // This branch also runs when every slot is null or unchanged. In that case saveList is
            // empty and ids is sent as an empty string.
            CacheManager.show(activity);

            HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.saveActDecorate");
            params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
            params.put("actId", activity.actId);

            // Commas go only between ids. For example, save ids 5 and 9 become "5,9" and a single
            // id 5 becomes "5".
            StringBuilder idsBuilder = new StringBuilder();
            for (int i = 0; i < saveList.size(); i++) {
                idsBuilder.append(saveList.get(i).getId());
                if (i != saveList.size() - 1) {
                    idsBuilder.append(",");
                }
            }
            params.put("ids", idsBuilder.toString());
            HttpClient.post(params, new DecorateSubmitCallback(activity));
        }
    }
}
