/*
 * Stateless singleton producer that creates a new TalkListAdapter on each invoke; TalkListFragment
 * passes it to LazyKt.lazy, so each fragment gets one adapter.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class TalkListFragment$AdapterFactory extends Lambda implements Producer {
    public static final TalkListFragment$AdapterFactory instance = new TalkListFragment$AdapterFactory();

    public TalkListFragment$AdapterFactory() {
        super(0);
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new TalkListAdapter();
    }
}
