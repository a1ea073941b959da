/*
 * View model holding paging state, namely a page index and size, a loading flag that starts false
 * and a hasMore flag that starts true. It also holds two lazily created LiveDataBase holders,
 * messages and pendingMessages.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Lazy;

public final class MessageViewModel extends BaseViewModel {
    public int pageIndex;
    public int pageSize;
    public ContactListAdapter repository;
    public boolean loading = false;
    public boolean hasMore = true;
    public final Lazy messages = kotlin.LazyKt.lazy(MessagesInitializer.instance);
    public final Lazy pendingMessages = kotlin.LazyKt.lazy(PendingMessagesInitializer.instance);

    public final ContactListAdapter getRepository() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.repository;
    }
}
