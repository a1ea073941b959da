/*
 * Runs when the user confirms a pretty id purchase. It closes the dialog, sends mall.buyProduct
 * for one unit of the chosen item with the current token and uid, and shows a loading indicator
 * until the answer comes. A successful answer toasts a success string and reloads the fragment's
 * list from page 1, while a server error code toasts the server's message instead.
 */
package unnamed;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.core.HttpClient;
import app.moment2.PrettyUidFragment;

import com.ysl.talk.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Buys the chosen pretty id through the mall's buy action; once bought, the list reloads from page 1.
 */
public final class ConfirmAction implements OnSelectionListener {
    public final PrettyUidFragment fragment;
    public final GoodNumList.GoodNumItem item;

    public ConfirmAction(PrettyUidFragment fragment, GoodNumList.GoodNumItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        HashMap params = MapUtil.singletonMap("action", "mall.buyProduct");
        params.put("id", StringUtils.parseIntOrZero(item.id));
        params.put("token", RcApplication.getInstance().getToken());
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("num", 1);
        CacheManager.showLoading(fragment.getActivity());
        HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, params, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onResponse(String result, int code, int requestCode, Object tag) {
                // Hidden before any check, so the indicator does not stay up after a non-200
                // answer or a closed fragment.
                CacheManager.hideLoading();
                // Stops when the fragment is no longer active, so no toast or reload touches a
                // screen that is gone.
                if (code != 200 || !fragment.isActive()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    if (ResponseChecker.getResponseCode(json) != 0) {
                        ToastUtil.show(fragment.getActivity(), ResponseChecker.getErrorMessage(json));
                        return;
                    }
                    ToastUtil.show(fragment.getActivity(), R.string.h8);
                    // page is reset along with the load, so later paging counts on from 1.
                    fragment.page = 1;
                    fragment.loadPage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, null);
    }
}
