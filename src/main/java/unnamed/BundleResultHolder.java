/*
 * Passes a Bundle from one thread to another: receive stores it and wakes a waiter, awaitBundle
 * blocks for it up to a timeout, and awaitString extracts the String under key "r". Both sides
 * synchronize on pending, and ready lets a later caller skip waiting once a result has arrived.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultHolder extends BundleReceiverStub {
    public boolean ready;
    public final AtomicReference pending = new AtomicReference();

    public static final Object extractValue(Bundle bundle, Class type) {
        Object received;
        // No bundle or no value under "r" gives null; a value of the wrong type, such as an
        // Integer when String is asked for, is logged under tag "AM" and the exception is
        // rethrown.
        if (bundle != null && (received = bundle.get("r")) != null) {
            try {
                return type.cast(received);
            } catch (ClassCastException exception) {
                String expectedType = type.getCanonicalName();
                String receivedType = received.getClass().getCanonicalName();
                Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", expectedType, receivedType), exception);
                throw exception;
            }
        }

        return null;
    }

    public final String awaitString(long timeoutMillis) {

        Bundle bundle = awaitBundle(timeoutMillis);

        return (String) extractValue(bundle, String.class);
    }

    // Waits up to the timeout for a bundle unless one has already arrived.
    public final Bundle awaitBundle(long timeoutMillis) {
        synchronized(pending) {
            if (!ready) {
                try {
                    // A timeout of 0 waits without limit; after a timeout the stored value is
                    // returned as it is, which is null if nothing has come.
                    pending.wait(timeoutMillis);
                } catch (InterruptedException error) {
                    return null;
                }
            }
            return (Bundle) pending.get();
        }

    }

    @Override
    public final void receive(Bundle bundle) {
        synchronized(pending) {
            try {
                pending.set(bundle);
                // ready is set even for a null bundle, so later waits return null at once; notify
                // wakes only one waiting thread.
                ready = true;
            } finally {
                pending.notify();
            }

        }

    }

}
