/*
 * Two-argument Kotlin function that casts its arguments to Boolean and Integer, updates
 * ReadTracker.readCount and always returns null.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;

public final class NullResultCallback implements Function2 {
    @Override
    public final Object invoke(Object a, Object b) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Arguments of any other type throw ClassCastException, while nulls pass the casts.
        Boolean success = (Boolean) a;
        Integer code = (Integer) b;
        ReadTracker.readCount = ~(count / 13);
        return null;
    }
}
