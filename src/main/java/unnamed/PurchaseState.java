/*
 * Fetches the shop's product list for one shop type and publishes it in products for observers.
 * mineFlag switches the request from the mall catalogue to the user's own products.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import app.common.RcApplication;
import app.core.HttpClient;
import app.mine.RecordAdapter;

public final class PurchaseState extends ViewModel {
    /**
     * Stays -1 until a screen sets a type. load sends whatever value is held as the type
     * parameter.
     */
    public int shopType = -1;
    public boolean mineFlag;
    public boolean loaded;
    public RecordAdapter adapter;
    public MallProduct selectedProduct;
    public final MutableLiveData<List<MallProduct>> products = new MutableLiveData<>();

    public final void load() {
        String action = mineFlag ? "mall.getMyProduct" : "mall.getMallProductV2";
        HashMap params = MapUtil.singletonMap("action", action);
        params.put("type", shopType);
        params.put("token", RcApplication.getInstance().getToken());
        // The chosen action name serves both as the request's action argument and as the action
        // parameter, alongside the app's current token.
        HttpClient.request(UrlConfig.indexUrl, action, HttpClient.HttpMethod.GET, params, (HttpClient.RequestCallback) (result, code, requestCode, tag) -> {
            // A non-200 reply, a non-zero response code, missing data or a parse exception all
            // leave products unchanged, so observers receive no update.
            if (code != 200) {
                return;
            }
            try {
                JSONObject json = new JSONObject((String) result);
                JSONObject data = ResponseChecker.getResponseData(json);
                if (ResponseChecker.getResponseCode(json) == 0 && data != null) {
                    products.setValue(((MallProductList) JsonUtils.parseJsonClass(MallProductList.class, data.toString())).getProducts());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 0, null);
    }
}
