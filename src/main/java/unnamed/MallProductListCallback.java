package unnamed;

import java.util.List;

import org.json.JSONObject;

import app.core.HttpClient;

/**
 * Fills a mall product grid from a mall.getMallProductV2 answer and selects its first product;
 * failures and empty lists leave the grid as it was.
 */
public final class MallProductListCallback implements HttpClient.RequestCallback {
    public final ProductAdapter2 adapter;

    public MallProductListCallback(ProductAdapter2 adapter) {
        this.adapter = adapter;
    }

    /** The frames page's grid, whose first product the page selects. */
    public MallProductListCallback(MallProductFragment2 fragment) {
        this(fragment.productAdapter);
    }

    /** The chat items' grid, whose first product the page selects. */
    public MallProductListCallback(MallProductFragment3 fragment) {
        this(fragment.adapter);
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        if (code != 200) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (ResponseChecker.getResponseCode(json) != 0) {
                return;
            }
            List<MallProduct> products = ((MallProductList) JsonUtils.parseJsonClass(MallProductList.class, ResponseChecker.getResponseData(json).toString())).getProducts();
            if (products != null) {
                adapter.setNewData(products);
                if (products.size() > 0 && adapter.itemListener != null) {
                    adapter.itemListener.onItemSelected(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
