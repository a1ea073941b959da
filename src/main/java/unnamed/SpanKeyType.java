/*
 * Holds the functions an ItemSource entry needs: key and type per index, a span size and an
 * onChange callback; only key and type are exposed through the interface getters.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SpanKeyType implements ItemSource {
    public final Function1<Integer, Object> key;
    public final QuadFunction<ItemScope, Integer, RenderContext, Integer, Unit> onChange;
    public final Function2<SpanScope, Integer, SpanSize> span;
    public final Function1<Integer, Object> type;

    /**
     * Raw types are stored into generic fields unchecked, so callers must pass functions with
     * matching signatures.
     */
    public SpanKeyType(Function1 key, Function2 span, Function1 type, ContentLambda onChange) {
        this.key = key;
        this.span = span;
        this.type = type;
        this.onChange = onChange;
    }

    @Override // unnamed.ItemSource
    public final Function1<Integer, Object> getKey() {
        return this.key;
    }

    @Override // unnamed.ItemSource
    public final Function1<Integer, Object> getType() {
        return this.type;
    }
}
