/*
 * Holds one buffer object and an int count, and each constructor stores a different kind of
 * buffer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectBuffer {
    public final Object buffer;
    public int count;

    public ObjectBuffer(com.android.billingclient.api.c buffer, int count) {
        this.buffer = buffer;
        this.count = count;
    }

    /**
     * Requires buffer to be an Object[], as the no-argument constructor creates. It appends at
     * count while there is room: the 257th add to a 256-slot buffer is dropped silently.
     */
    public final void add(Object object) {
        Object[] objects = (Object[]) this.buffer;
        int index = this.count;
        if (index < objects.length) {
            objects[index] = object;
            this.count = index + 1;
        }
    }

    public ObjectBuffer(StateHelpers state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.buffer = state;
        this.count = 100;
    }

    public ObjectBuffer() {
        this.buffer = new Object[256];
    }
}
