package unnamed;

import kotlin.jvm.functions.Function2;

/** VipPurchaseActivity's name of the two-argument answer that BalanceDialog hands the confirmation to. */
public interface TwoArgCallback extends Function2<Object, Object, Object> {
}
