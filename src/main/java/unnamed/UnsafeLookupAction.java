/*
 * Finds the sun.misc.Unsafe instance by reflection, as an action for
 * AccessController.doPrivileged. It makes each declared field of Unsafe accessible, reads its
 * value with no receiver, and returns the first value that is an Unsafe, or null when there is
 * none.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        int i = 0;
        Unsafe unsafe;
        Object obj;
        while (true) {
            unsafe = null;
            if (i >= length) {
                return unsafe;
            }
            Field field = declaredFields[i];
            field.setAccessible(true);
            // get(null) reads a static field; an IllegalAccessException propagates to the caller.
            obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                break;
            }
            i++;
        }
        unsafe = Unsafe.class.cast(obj);
        return unsafe;
    }
}
