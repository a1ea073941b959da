/*
 * Handles a selection in a noble goods dialog by comparing the fragment's scrollOffset with a
 * level parsed from the item's price text. If the check passes, it sends an exchange request for
 * the item. Otherwise it shows a warning toast. ActionResponseCallback handles the response and is
 * given the fragment, the item's user id, its price and its name.
 */
package unnamed;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.HashMap;

import app.moment2.NobleGoodsFragment;

public final class NobleExchangeAction implements OnSelectionListener {
    public final NobleGoodsFragment viewModel;
    public final GoodsListData.GoodsItem item;

    public NobleExchangeAction(NobleGoodsFragment viewModel, GoodsListData.GoodsItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GoodsListData.GoodsItem itemData = this.item;
        // Taken from the price text, not from getPrice. For example, price text "5" with a
        // scrollOffset of 3 fails the check below and only shows the toast.
        int requiredLevel = StringUtils.parseIntOrZero(itemData.getPriceText());
        int minLevelThreshold = NobleGoodsFragment.FIRST_PAGE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NobleGoodsFragment fragment = this.viewModel;

        // Equal values pass, so a scrollOffset equal to the level is enough.
        if (fragment.scrollOffset >= requiredLevel) {
            int itemPrice = StringUtils.parseIntOrZero(itemData.getPrice());
            int itemId = StringUtils.parseIntOrZero(itemData.getId());
            String itemName = itemData.getName();
            int userId = StringUtils.parseIntOrZero(itemData.getUserId());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            HashMap<String, Object> params = ApiParams.buildActionParams("Action/Noble.exchangeGoods");
            // Only the item id goes into the request. User id, price and name stay on the client
            // for the callback.
            params.put("id", itemId);

            ActionResponseCallback callback = new ActionResponseCallback(fragment, userId, itemPrice, itemName);
            HttpClient.sendRequest(UrlConfig.indexUrl, "Action/Noble.exchangeGoods", HttpClient.HttpMethod.GET, params, callback, 0, null);
        } else {
            String warningMsg = RcApplication.getStringRes(R.string.a6l);
            // The warning text comes from a string resource and is shown in the fragment's
            // activity.
            ToastUtil.show(fragment.getActivity(), warningMsg);
        }
    }
}
