/*
 * Callable that runs one three-key query against the service host's store, for execution on
 * another thread.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final QueryService service;
    public final String firstKey;
    public final String secondKey;
    public final String thirdKey;

    public QueryCallable(QueryService service, String firstKey, String secondKey, String thirdKey) {
        this.service = service;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
    }

    @Override
    public final Object call() {
        final QueryService service = this.service;
        // Must come first: the store field is read only after the host is initialized, and
        // requireInitialized checks it before the query.
        service.host.ensureInitialized();
        final QueryStore store = service.host.store;
        InitChecks.requireInitialized(store);
        final String thirdKey = this.thirdKey;
        return store.query(firstKey, secondKey, thirdKey);
    }
}
