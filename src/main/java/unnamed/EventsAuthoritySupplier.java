/*
 * Supplies a fixed authority string; the shared instance is created when the InstanceHolder class
 * is first used.
 */
package unnamed;

public final class EventsAuthoritySupplier
implements ValueSupplier {
    @Override
    public final Object get() {
    	return "com.google.android.datatransport.events";
    }

    public static final class InstanceHolder {
        public static final EventsAuthoritySupplier INSTANCE = new EventsAuthoritySupplier();
    }
}
