/*
 * Source of data with a suspending fetch, a plain load and a default value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendDataSource {
    Object fetch(DataRequest request, Continuation<Object> continuation);

    Object getDefault();

    Object load(DataRequest request);
}
