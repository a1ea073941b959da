/*
 * Holds the product list Gson reads from the "products" key; getProducts returns null when that
 * key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallProductList {
    @SerializedName("products")
    private List<MallProduct> products;

    public final List<MallProduct> getProducts() {
        return products;
    }
}
