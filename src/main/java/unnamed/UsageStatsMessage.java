/*
 * A protobuf-lite style message with timestamp, name, title, duration, score and ratio fields.
 * Static setters write a field and set its presence bit in bitField, clear methods drop the bit
 * and restore the default value, and has methods test the bit. A default instance built in the
 * static initializer is registered with LiteMessage. newBuilder and dynamicMethod both go through
 * that default instance. dynamicMethod answers numbered requests from the LiteMessage runtime.
 */
package unnamed;

public final class UsageStatsMessage extends LiteMessage implements LiteMessageOrBuilder {
    private float ratio;
    private double score;
    private long durationMillis;
    private long timestampMillis;
    private String name;
    private String title;
    /**
     * Presence bits: 1 is timestamp, 2 is name, 4 is title, 8 is duration and 32 is score.
     */
    private int bitField;
    private static final UsageStatsMessage DEFAULT_INSTANCE;

    public UsageStatsMessage() {
        // String fields start as "" rather than null, and the setters reject null, so the string
        // getters never return null.
        this.name = "";
        this.title = "";
    }

    public static void setTimestampMillis(UsageStatsMessage message, long timestamp) {
        message.bitField |= 1;
        message.timestampMillis = timestamp;
    }

    public static void setName(UsageStatsMessage message, String value) {
        // getClass() throws NullPointerException for a null value before the bit is set, so a
        // failed call leaves the message unchanged.
        value.getClass();
        message.bitField |= 2;
        message.name = value;
    }

    public static void setTitle(UsageStatsMessage message, String value) {
        value.getClass();
        message.bitField |= 4;
        message.title = value;
    }

    public static void clearTitle(UsageStatsMessage message) {
        // -5 is the bitwise complement of 4, so only the title bit is cleared. For example, 0b1111
        // becomes 0b1011.
        message.bitField &= -5;
        // Restores the default instance's title, which the constructor set to "".
        message.title = DEFAULT_INSTANCE.title;
    }

    public static void setDurationMillis(UsageStatsMessage message, long value) {
        message.bitField |= 8;
        message.durationMillis = value;
    }

    public static void clearDurationMillis(UsageStatsMessage message) {
        // -9 is the complement of 8, so only the duration bit is cleared.
        message.bitField &= -9;
        message.durationMillis = 0L;
    }

    public static void setScore(UsageStatsMessage message, double value) {
        message.bitField |= 32;
        message.score = value;
    }

    public static void clearScore(UsageStatsMessage message) {
        // -33 is the complement of 32, so only the score bit is cleared.
        message.bitField &= -33;
        message.score = 0.0;
    }

    public static DefaultStateHolder newBuilder() {
        // The default instance creates the builder, which is cast to DefaultStateHolder.
        return (DefaultStateHolder)DEFAULT_INSTANCE.createBuilder();
    }

    public static UsageStatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasScore() {
        return (this.bitField & 32) != 0;
    }

    public final boolean hasDurationMillis() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasTimestampMillis() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasTitle() {
        return (this.bitField & 4) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting 1 shifts the request numbers, so request 1 hits case 0. Request 2, and any
        // number with no case, returns null.
        switch(method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                UsageStatsMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new UsageStatsMessage();
            case 4:
                DefaultStateHolder builder = new DefaultStateHolder(0);
                return builder;
            case 5:
                return UsageStatsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final double getScore() {
        return this.score;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE exists before any clearTitle or
        // newBuilder call. Registering it lets LiteMessage look up the default by class.
        UsageStatsMessage defaultInstance = new UsageStatsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(UsageStatsMessage.class, defaultInstance);
    }
}
