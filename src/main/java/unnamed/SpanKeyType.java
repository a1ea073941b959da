package unnamed;

/**
 * Holds the key, type, span and change callbacks. Only key and type are exposed through
 * ItemSource.
 */
public final class SpanKeyType implements ItemSource {
    public final Lambda1<Integer, Object> key;
    public final QuadFunction<ItemScope, Integer, RenderContext, Integer, NoResult> onChange;
    public final Lambda2<SpanScope, Integer, SpanSize> span;
    public final Lambda1<Integer, Object> type;

    /**
     * The parameter order differs from the field order: onChange comes last.
     */
    public SpanKeyType(Lambda1 key, Lambda2 span, Lambda1 type, ContentLambda onChange) {
        this.key = key;
        this.span = span;
        this.type = type;
        this.onChange = onChange;
    }

    @Override // unnamed.ItemSource
    public final Lambda1<Integer, Object> getKey() {
        return this.key;
    }

    @Override // unnamed.ItemSource
    public final Lambda1<Integer, Object> getType() {
        return this.type;
    }
}
