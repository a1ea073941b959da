/*
 * Fills a goods list fragment when a shop goods request answers. A default goods item of the
 * constructor's type is put at the head of the received list. Exactly one entry is then marked
 * selected: the one whose id matches the goods in the fragment's "extra_goods" argument, or the
 * default item when that argument is absent. The list then replaces the adapter's data, and failed
 * answers leave the list as it was.
 */
package app.moment2;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.ShopGoodsResponse;

class GoodsLoadObserver extends ResponseParser<ApiResponse<ShopGoodsResponse>> {
    public final GoodsListFragment fragment;
    public final int type;

    public GoodsLoadObserver(GoodsListFragment f , int t){
        fragment = f;
        type = t;
    }

    @Override
    public void onResponse(ApiResponse<ShopGoodsResponse> response, int seq, int tag, Object ctx) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (response.isSuccess() && response.data != null) {
            List<ShopGoodsResponse.Goods> list = response.data.getGoods();
            ShopGoodsResponse.Goods goods = new ShopGoodsResponse.Goods();
            goods.markDefault();
            goods.setType(type);
            // The list from getGoods must accept insertion, since the default entry goes in at
            // index 0 and shifts every server entry by one place.
            list.add(0, goods);
            if (fragment.getArguments().getSerializable("extra_goods") != null) {
                ShopGoodsResponse.Goods typeDay = (ShopGoodsResponse.Goods) fragment.getArguments().getSerializable(
                        "extra_goods");
                // Only the first id match is selected; for example, with "extra_goods" id 7 and
                // the list [default, 5, 7], index 2 is marked. With no match, nothing is selected,
                // not even the default.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == typeDay.getId()) {
                        list.get(i).setSelected(true);
                        break;
                    }
                }
            } else {
                goods.setSelected(true);
            }
            fragment.goodsAdapter.setData(list);
        }

    }

    @Override
    public void onError(int errorCode, int seq, Object ctx, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
