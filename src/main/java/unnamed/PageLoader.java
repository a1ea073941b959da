/*
 * Paging source contract: a load per load type, separate prepend and append hooks, and
 * invalidation.
 */
package unnamed;

public interface PageLoader<Key, Value>
{
    void load(LoadType loadType, PagingState<Key, Value> pagingState);
    void onPrepend(PagingState<Key, Value> pagingState);
    void onAppend(PagingState<Key, Value> pagingState);
    void invalidate();
}
