/*
 * Runnable that, each time it runs, hands its stored value to the target's deliver method with
 * Unit.INSTANCE as the second argument.
 */
package unnamed;

import kotlin.Unit;

public final class DeliverTask implements Runnable {
    public final Deliverer target;
    public final DeliveryValue value;

    public DeliverTask(DelivererImpl target, DeliveryValue value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        this.target.deliver(this.value, unit);
    }
}
