package unnamed;

public class PurchaseState {
}
