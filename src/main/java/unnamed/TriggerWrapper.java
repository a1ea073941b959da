/*
 * Zero-argument producer that fires the wrapped Trigger on each call and then returns
 * Boolean.TRUE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class TriggerWrapper extends Lambda implements Producer {

    @Override
    public final Object invoke() {
        this.target.fire();
        return Boolean.TRUE;
    }


    public TriggerWrapper(Trigger trigger) {
        super(0);
        this.target = trigger;
    }
    public final Trigger target;
}
