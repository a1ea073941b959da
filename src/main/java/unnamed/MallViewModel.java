/*
 * Keeps the mall page's settings and fetches its product list, publishing the list through a
 * LiveData the page observes. loadProducts reads mine and shopType when it is called, so the
 * setters must run before it. The answer reaches products only on HTTP 200 with a zero response
 * code. The remaining fields are plain holders that the page reads and writes.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.gift.GoodsAdapter;
import app.runtime.AppRuntime;

/**
 * State of version B's mall page (app.gift.MallFragment): its shop type, whether it lists my items
 * or the goods on sale, its goods grid's adapter, the product picked and the products loaded from
 * the server (mall.getMyProduct or mall.getMallProductV2 of the shop type).
 */
public final class MallViewModel extends BaseViewModel {
    private final MutableLiveData<List<MallData.Product>> products = new MutableLiveData<>();
    private int shopType;
    private boolean mine;
    private boolean loaded;
    private int giveCount;
    private GoodsAdapter adapter;
    private MallData.Product selectedProduct;

    public void loadProducts() {
        // mine picks the request: true asks for the user's own items, false for the goods on sale
        // of shopType.
        String action = mine ? "mall.getMyProduct" : "mall.getMallProductV2";
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("type", shopType);
        params.put("token", AppRuntime.getContext().getToken());
        HttpClient.request(UrlConfig.indexUrl, action, HttpClient.HttpMethod.GET, params, (HttpClient.ResponseCallback<String>) (result, code, requestCode, tag) -> {
            // A non-200 answer is dropped, so products keeps whatever value it held before.
            if (code != 200) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // A non-zero code inside the body also leaves products unchanged; parse errors are
                // only logged.
                if (ResponseChecker.getResponseCode(json) == 0) {
                    MallData data = (MallData) JsonUtils.parseJsonClass(MallData.class, ResponseChecker.getResponseData(json).toString());
                    // LiveData.setValue must be called on the main thread, so this depends on the
                    // callback arriving there; observers may receive a null list if the answer has
                    // no products.
                    products.setValue(data.products);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 0, null);
    }

    public LiveData<List<MallData.Product>> getProducts() {
        return products;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public GoodsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    public MallData.Product getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(MallData.Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }
}
