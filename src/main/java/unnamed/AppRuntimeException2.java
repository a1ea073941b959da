/*
 * Unchecked Android runtime exception whose single constructor hands its message string straight
 * to the superclass.
 */
package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Extensions of {@link android.util.AndroidRuntimeException}.
 */
public final class AppRuntimeException2 extends AndroidRuntimeException {
    public AppRuntimeException2(String name) {
        super(name);
    }
}
