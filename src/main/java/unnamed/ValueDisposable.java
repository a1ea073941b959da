/*
 * On dispose, sends a cancel event for any start event in the holder to the optional callback. It
 * then clears the holder, so a second dispose does nothing.
 */
package unnamed;

public final class ValueDisposable implements Disposable {

    public final ValueHolder state;

    public final Callback callback;

    public ValueDisposable(ValueHolder state, Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        ValueHolder holder = state;
        StartEvent value = (StartEvent) holder.getValue();
        if (value != null) {
            Callback listener = callback;
            if (listener != null) {
                listener.send(new CancelEvent(value));
            }
            holder.setValue(null);
        }
    }
}
