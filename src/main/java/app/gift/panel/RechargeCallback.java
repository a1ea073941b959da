package app.gift.panel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Result of the balance dialog the gift panel opens to recharge: the panel reads the new balance
 * from the wallet when it sends, so nothing is done with it here.
 */
public final class RechargeCallback implements Function2<Boolean, Integer, Unit> {
    @Override
    public Unit invoke(Boolean enough, Integer coins) {
        return Unit.INSTANCE;
    }
}
