/*
 * Zero-argument producer that first sends ResultSignal.INSTANCE to the callback and then returns
 * the value read from the Boolean state holder. Because of this order, the read sees any change
 * the callback made synchronously.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ResultCallback6 extends Lambda implements Producer {
    public final StateCallback callback;
    public final StateHolder<Boolean> result;

    public ResultCallback6(StateHolder<Boolean> result, StateCallback callback) {
        super(0);
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        ResultSignal signal = ResultSignal.INSTANCE;
        this.callback.accept(signal);
        return StateReader.read(this.result);
    }
}
