/*
 * Builder for UsageStatsMessage that starts from that type's default instance, whichever
 * constructor is used.
 */
package unnamed;

public final class DefaultStateHolder extends MessageLiteBuilder implements MessageLiteOrBuilder {
    public DefaultStateHolder() {
        super(UsageStatsMessage.getDefaultInstance());
    }

    public DefaultStateHolder(int i) {
        super(UsageStatsMessage.getDefaultInstance());
    }
}
