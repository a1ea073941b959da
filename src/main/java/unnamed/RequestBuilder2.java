/*
 * Builder for RequestMessage. Each mutator first calls copyOnWrite, so the default instance it
 * starts from is not written to, and then delegates to RequestMessage's static helper on the
 * builder's own instance. Getters read the current instance without copying. Nested values
 * supplied as builders are built at the moment of the call.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestBuilder2 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public RequestBuilder2() {
        super(RequestMessage.getDefaultInstance());
    }

    public final void clearSubtitle() {
        copyOnWrite();
        RequestMessage.clearSubtitle((RequestMessage) this.instance);
    }

    public final void setCount(int count) {
        copyOnWrite();
        RequestMessage.setCount((RequestMessage) this.instance, count);
    }

    public final void setTimestamp(long value) {
        copyOnWrite();
        RequestMessage.setTimestamp((RequestMessage) this.instance, value);
    }

    public final void setItem(int i, MessageBatchBuilder messageBatchBuilder) {
        copyOnWrite();
        // The nested batch builder is built now, cast to MessageBatch and stored at index i.
        RequestMessage.setItem((RequestMessage) this.instance, i, (MessageBatch) messageBatchBuilder.build());
    }

    public final void setName(String str) {
        copyOnWrite();
        RequestMessage.setName((RequestMessage) this.instance, str);
    }

    public final void setKind(int kind) {
        copyOnWrite();
        RequestMessage.setKind((RequestMessage) this.instance, kind);
    }

    public final String getName() {
        return ((RequestMessage) this.instance).getName();
    }

    public final String getSubtitle() {
        return ((RequestMessage) this.instance).getSubtitle();
    }

    public final void addAllItems(ArrayList items) {
        copyOnWrite();
        RequestMessage.addAllItems((RequestMessage) this.instance, items);
    }

    public final void setItems(ArrayList items) {
        copyOnWrite();
        RequestMessage.setItems((RequestMessage) this.instance, items);
    }

    public final void setPayload(DefaultStateHolder defaultStateHolder) {
        copyOnWrite();
        // The payload holder is likewise built immediately and cast to UsageStatsMessage before it
        // is stored.
        RequestMessage.setPayload((RequestMessage) this.instance, (UsageStatsMessage) defaultStateHolder.build());
    }

    public final void clearItems() {
        copyOnWrite();
        RequestMessage.clearItems((RequestMessage) this.instance);
    }

    public final void clearName() {
        copyOnWrite();
        RequestMessage.clearName((RequestMessage) this.instance);
    }

    public final void clearTimestamp() {
        copyOnWrite();
        RequestMessage.clearTimestamp((RequestMessage) this.instance);
    }

    public final void clearKind() {
        copyOnWrite();
        RequestMessage.clearKind((RequestMessage) this.instance);
    }

    public final void clearCount() {
        copyOnWrite();
        RequestMessage.clearCount((RequestMessage) this.instance);
    }

    public final void clearFlags() {
        copyOnWrite();
        RequestMessage.clearFlags((RequestMessage) this.instance);
    }

    /**
     * Like the no-argument constructor, this one starts from RequestMessage's default instance.
     */
    public RequestBuilder2(int i) {
        super(RequestMessage.getDefaultInstance());
    }
}
