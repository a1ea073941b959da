/*
 * Base callback with start, success and error hooks; each hook only updates the shared static
 * ReadTracker.readCount, so subclasses call super and then add their own handling.
 */
package app.callback;

import app.common.ReadTracker;

/**
 * The type parameter T is the success result type; subclasses that extend the raw type receive
 * Object and cast it themselves.
 */
public class Callback<T> {
    public void onSuccess(T t) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
    }

    public void onError() {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
    }

    public void onStart() {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
    }
}
