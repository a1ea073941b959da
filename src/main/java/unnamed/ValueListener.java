/*
 * Holds a target object and an int kind as a combo view callback, declaring no methods of its own.
 */
package unnamed;

import app.combo.ComboView;

public final class ValueListener implements ComboView.ComboCallback {
    public final Object target;
    public final int kind;

    public ValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
