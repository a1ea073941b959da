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

/**
 * Splits the changed decorations into items that must be bought and items that are already owned.
 */
public final class SaveDecorateClickListener implements View.OnClickListener {
    public final DecorateActivity activity;

    public SaveDecorateClickListener(DecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int count = DecorateActivity.marker;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // unowned items go to the purchase screen, owned ones are saved directly
        ArrayList<ShopGoodsResponse.Goods> buyList = new ArrayList<>();
        ArrayList<ShopGoodsResponse.Goods> saveList = new ArrayList<>();
        ShopGoodsResponse.Goods first = activity.birthdayInfo;
        // Null or unchanged slots are skipped, so they appear in neither list.
        if (first != null && !first.isUnchanged()) {
            if (!activity.birthdayInfo.isOwned()) {
                buyList.add(activity.birthdayInfo);
            } else {
                saveList.add(activity.birthdayInfo);
            }
        }
        ShopGoodsResponse.Goods second = activity.secondDecoration;
        if (second != null && !second.isUnchanged()) {
            if (!activity.secondDecoration.isOwned()) {
                buyList.add(activity.secondDecoration);
            } else {
                saveList.add(activity.secondDecoration);
            }
        }
        ShopGoodsResponse.Goods third = activity.thirdDecoration;
        if (third != null && !third.isUnchanged()) {
            if (!activity.thirdDecoration.isOwned()) {
                buyList.add(activity.thirdDecoration);
            } else {
                saveList.add(activity.thirdDecoration);
            }
        }
        ShopGoodsResponse.Goods fourth = activity.fourthDecoration;
        if (fourth != null && !fourth.isUnchanged()) {
            if (!activity.fourthDecoration.isOwned()) {
                buyList.add(activity.fourthDecoration);
            } else {
                saveList.add(activity.fourthDecoration);
            }
        }
        // If any item needs buying, both lists go to the purchase screen, which saves them after
        // payment; otherwise owned items are saved here.
        if (buyList.size() > 0) {
            Intent intent = new Intent(activity, BuyListActivity.class);
            intent.putExtra("extra_buy_list", buyList);
            intent.putExtra("extra_save_list", saveList);
            intent.putExtra("extra_actid", activity.actId);
            activity.startActivityForResult(intent, 111);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            CacheManager.show(activity);

            HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.saveActDecorate");
            params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
            params.put("actId", activity.actId);

            StringBuilder idsBuilder = new StringBuilder();
            // IDs are joined with commas and no trailing comma; if nothing changed, an empty
            // string is sent.
            for (int i = 0; i < saveList.size(); i++) {
                idsBuilder.append(saveList.get(i).getId());
                if (i != saveList.size() - 1) {
                    idsBuilder.append(",");
                }
            }
            params.put("ids", idsBuilder.toString());
            HttpClient.postAction(params, new DecorateActivity.DecorateSaveCallback(activity));
        }
    }
}
