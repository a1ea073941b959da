/*
 * Singleton callback whose get fetches the channel registry from ChannelModule's shared supplier
 * and returns its channel config.
 */
package unnamed;

public final class ChannelConfigProvider implements CancelCallback {
    public static final ChannelConfigProvider INSTANCE = new ChannelConfigProvider();

    @Override
    public final Object get() {
        return ((ChannelRegistry) ChannelModule.INSTANCE.supplier.get()).channelConfig();
    }
}
