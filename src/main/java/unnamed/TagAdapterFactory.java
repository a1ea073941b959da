package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless producer for the lazy tag adapter; each invoke builds a new ReceivedGiftAdapter.
 */
public final class TagAdapterFactory extends Lambda implements Producer {

    public static final TagAdapterFactory INSTANCE = new TagAdapterFactory();

    public TagAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new ReceivedGiftAdapter();
    }
}
