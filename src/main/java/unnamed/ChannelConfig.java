/*
 * Exposes, through a channel interface, a shared default buffer size that is read once from a
 * system property, defaulting to 64 and bounded by 1 and Integer.MAX_VALUE - 1.
 */
package unnamed;

public interface ChannelConfig<E> extends kotlinx.coroutines.channels.Channel<E> {
    ChannelDefaults DEFAULTS = ChannelDefaults.INSTANCE;

    public final static class ChannelDefaults {
        public static final ChannelDefaults INSTANCE = new ChannelDefaults();
        public static final int DEFAULT_BUFFER_SIZE;

        static {
            DEFAULT_BUFFER_SIZE = kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, Integer.MAX_VALUE - 1);
        }
    }
}
