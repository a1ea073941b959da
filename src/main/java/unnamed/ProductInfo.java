package unnamed;

/**
 * A coin pack of the pay page: its Play product id, its name and its price as the store shows it.
 */
public final class ProductInfo {
    public String productId;
    public String productName;
    public String price;

    public ProductInfo(String productId, String productName, String price) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }
}
