/*
 * Casts the first argument to Boolean and unboxes it, ignores the second and returns null; a
 * non-Boolean first argument throws ClassCastException and a null one throws NullPointerException.
 */
package app.widget3;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;


public final class BooleanParamInvoker implements Function2 {

    @Override
    public final Object invoke(Object first, Object second) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean aBoolean = (Boolean) first;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        aBoolean.booleanValue();
        return null;
    }
}
