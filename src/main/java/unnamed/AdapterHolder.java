/*
 * Shared producer for the fragment's lazy adapter. Each invoke builds a new TalkListAdapter, so
 * the single cached instance comes from the Lazy that wraps it.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class AdapterHolder extends Lambda implements Producer {
    public static final AdapterHolder INSTANCE = new AdapterHolder();
    
    public AdapterHolder() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new TalkListAdapter();
    }
    
}
