package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The hit-call gift price prompt's answer: with "don't ask again" checked, the price is stored as
 * "call_gift_price", so the prompt is not shown again for that price.
 */
public final class GiftPriceCallback implements Function1<Boolean, Unit> {
    public final int price;

    public GiftPriceCallback(int price) {
        this.price = price;
    }

    @Override
    public final Unit invoke(Boolean dontAskAgain) {
        if (dontAskAgain) {
            GlobalConfigStore.getInstance().putInt(price, "call_gift_price");
        }
        return Unit.INSTANCE;
    }
}
