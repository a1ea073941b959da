/*
 * Single-argument function that checks an item index against the lazy layout's item count. When
 * the index is valid, it launches a coroutine on the given scope to scroll the list state there
 * and returns TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollToIndexAction extends Lambda implements Function1 {
    public final LazyLayoutInfo layoutInfo;
    public final CoroutineScope scope;
    public final ListScrollState scrollState;

    public ScrollToIndexAction(LazyLayoutInfo lazyLayoutInfo, CoroutineScope coroutineScope, ListScrollState scrollState) {
        super(1);
        this.layoutInfo = lazyLayoutInfo;
        this.scope = coroutineScope;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        LazyLayoutInfo lazyLayoutInfo = this.layoutInfo;
        // The valid range is [0, itemCount). With 5 items, index 5 fails and throws with the
        // message Can't scroll to index 5, it is out of bounds [0, 5).
        boolean valid = index >= 0 && index < lazyLayoutInfo.getItemCount();
        if (valid) {
            CoroutineScope scope = this.scope;
            ScrollToIndexCoroutine coroutine = new ScrollToIndexCoroutine(this.scrollState, index, null);
            CoroutineLauncher.launch(scope, null, 0, coroutine, 3);
            return Boolean.TRUE;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Can't scroll to index ");
        sb.append(index);
        sb.append(", it is out of bounds [0, ");
        sb.append(lazyLayoutInfo.getItemCount());
        sb.append(')');
        throw new IllegalArgumentException(sb.toString());
    }
}
