/*
 * A Callable whose type picks its work: type 0 hands the payload, as an initialize callback, to
 * FacebookSdk.d and returns its result; any other type returns the registry's "firebase" entry.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class FacebookInitTask implements Callable {
    public final int type;
    public final Object payload;

    public FacebookInitTask(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        int type = this.type;
        Object payload = this.payload;
        // The payload's class must match the type, or its cast throws ClassCastException.
        switch (type) {
            case 0:
                return FacebookSdk.d((FacebookSdk.InitializeCallback) payload);
            default:
                InstanceRegistry registry = (InstanceRegistry) payload;
                return registry.get("firebase");
        }
    }
}
