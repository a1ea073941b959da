package unnamed;

/**
 * A store subscription as the server lists it; price and pricePerUnit are filled from the store's
 * product details.
 */
public final class Product {
    public String productId;
    public int months;
    public int amount;
    public String price;
    public String pricePerUnit;
}
