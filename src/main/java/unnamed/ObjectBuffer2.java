/*
 * Growable object buffer built on ArrayHolder's elements, size and frozen fields that appends
 * fixed blocks of fifteen objects.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectBuffer2 extends ArrayHolder {
    // appends exactly fifteen non-null elements
    public final void appendBlock(Object... objs) {
        // All fifteen are checked before anything changes, so a null leaves the buffer as it was.
        // Fewer than fifteen arguments throw ArrayIndexOutOfBoundsException, and any extra
        // arguments are ignored.
        for (int i = 0; i < 15; i++) {
            if (objs[i] == null) {
                throw new NullPointerException(Strings.concat("at index ", i));
            }
        }
        int required = this.size + 15;

        Object[] elements = this.elements;
        int length = elements.length;
        if (length < required) {

            // Grows by half plus one, and if that is still short, jumps to the power of two at or
            // above required. For example, with length 10 and size 10, 16 is below 25, so required
            // becomes 24, its highest bit is 16, and the new length is 32.
            int newLength = length + (length >> 1) + 1;
            if (newLength < required) {
                required--;
                int highestOneBit = Integer.highestOneBit(required);
                newLength = highestOneBit + highestOneBit;
            }

            // A negative length caused by int overflow is capped at Integer.MAX_VALUE.
            this.elements = Arrays.copyOf(elements, newLength < 0 ? Integer.MAX_VALUE : newLength);
            this.frozen = false;

        } else if (this.frozen) {
            this.elements = (Object[]) elements.clone();
            this.frozen = false;
        }

        System.arraycopy(objs, 0, this.elements, this.size, 15);

        this.size += 15;
    }
}
