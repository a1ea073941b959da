/*
 * Callback that stores a received PackedSize into the owner's state and then asks the owner to
 * refresh its view; the order makes refreshView see the new state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class StateUpdateLambda extends Lambda implements Function1 {
    public final GiftStateHolder owner;

    public StateUpdateLambda(GiftStateHolder giftStateHolder) {
        super(1);
        this.owner = giftStateHolder;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        // A new PackedSize is built from the packed value, so the state gets a distinct object.
        this.owner.state.setValue(new PackedSize(((PackedSize) obj).packed));
        this.owner.refreshView();
        return Unit.INSTANCE;
    }
}
