/*
 * Two-argument function that casts its arguments to Boolean and Integer and always returns null;
 * arguments of the wrong type throw ClassCastException.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;

public final class UnusedInvokeCallback implements Function2 {
    public UnusedInvokeCallback() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean bool = (Boolean) obj;
        Integer num = (Integer) obj2;
        ReadTracker.readCount = ~(count / 13);
        return null;
    }
}
