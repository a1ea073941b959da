/*
 * When the buy button is clicked, joins the ids of the checkout's picked goods, followed by any
 * goods passed in the intent as extra_save_list, and posts them with the room id and activity id
 * to Action/RoomAct.saveActDecorate, whose answer BuyDecorateCallback takes.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import app.core.HttpClient;
import app.radio.RadioRoomPresenter;
import ui.BuyDecorateCallback;
import ui.DecorateBuyActivity;

/**
 * The party decoration checkout's buy button: saves the picked items, the unowned ones with the
 * owned ones, so the server charges for them.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final DecorateBuyActivity activity;

    public BuyClickListener(DecorateBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Copied so that appending the saved list leaves activity.buyList unchanged.
        ArrayList<ShopGoodsResponse.Goods> goods = new ArrayList<>(activity.buyList);
        ArrayList<ShopGoodsResponse.Goods> saveList = (ArrayList<ShopGoodsResponse.Goods>) activity.getIntent().getSerializableExtra("extra_save_list");
        if (saveList != null) {
            goods.addAll(saveList);
        }
        StringBuilder ids = new StringBuilder();
        // Commas go only between ids: ids 3, 7 and 9 give "3,7,9", and no goods give an empty
        // string.
        for (int i = 0; i < goods.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(goods.get(i).getId());
        }
        CacheManager.show(activity);
        java.util.HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.saveActDecorate");
        params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
        params.put("actId", activity.actId);
        params.put("ids", ids.toString());
        HttpClient.post(params, new BuyDecorateCallback(activity));
    }
}
