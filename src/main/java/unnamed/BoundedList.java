/*
 * ArrayList that ignores null elements and caps its growth: once an add sees 200 or more elements,
 * it removes the oldest 100 from the front, and a failed trim is printed without stopping the add.
 */
package unnamed;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class BoundedList<E> extends ArrayList<E> {
    public final int maxSize = 200;
    public final int trimSize = 100;

    @Override
    public final synchronized boolean add(E element) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (element == null) {
            return false;
        }
        try {
            if (size() >= maxSize) {
                removeRange(0, trimSize);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return super.add(element);
    }

    @Override
    public final synchronized void add(int index, E element) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (element == null) {
            return;
        }
        // Here the insert comes before the size check, so at 199 elements an insert at index 10
        // reaches 200 and is then removed along with the first 100.
        super.add(index, element);
        try {
            if (size() >= maxSize) {
                removeRange(0, trimSize);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
