/*
 * Keeps a current value with an undo history. push saves the current value and replaces it, and
 * pop restores the most recently saved one. clear empties the history, returns to the initial
 * value and calls the subclass's onReset hook.
 */
package unnamed;

import java.util.ArrayList;

public abstract class StateStack<T> implements StateStackApi<T> {
    public final T initialValue;
    public final ArrayList<T> history;
    public T currentValue;

    public StateStack(T initialValue) {
        this.initialValue = initialValue;
        this.history = new ArrayList<>();
        this.currentValue = initialValue;
    }

    public abstract void onReset();

    @Override
    public final void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final T getCurrent() {
        return this.currentValue;
    }

    // Restores the value that was current before the last push.
    @Override
    public final void pop() {
        boolean z = !this.history.isEmpty();
        if (z) {
            int index = this.history.size() - 1;
            T remove = this.history.remove(index);
            this.currentValue = remove;
            return;
        }
        // Popping with an empty history throws IllegalStateException. Trace: starting from A, push
        // B and push C leave history [A, B] with C current; pop then makes B current.
        throw new IllegalStateException("Check failed.".toString());
    }

    @Override
    public final void clear() {
        this.history.clear();
        T t = this.initialValue;
        this.currentValue = t;
        onReset();
    }

    @Override
    public final void push(T value) {
        this.history.add(this.currentValue);
        this.currentValue = value;
    }
}
