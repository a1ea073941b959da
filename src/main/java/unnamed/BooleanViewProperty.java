/*
 * Adapts a view's Boolean state to the animator's property model, reading and writing it through
 * the shared accessors.
 */
package unnamed;

import android.view.View;

public final class BooleanViewProperty extends ViewAnimatorFactory.Property {
    public BooleanViewProperty(int id) {
        // Registers the property as Boolean-typed, along with the two numeric settings the base
        // class expects.
        super(id, Boolean.class, 0, 28);
    }

    @Override
    public final Object getValue(View view) {
        return ViewAnimatorFactory.Accessors.getState(view);
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewAnimatorFactory.Accessors.setState(view, (Boolean) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        // Static comparison reached through a null receiver.
        return !((ViewAnimatorFactory.Property) null).sameValue((Boolean) obj, (Boolean) obj2);
    }
}
