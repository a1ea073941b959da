package unnamed;

public final class DefaultFlags {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // reading the field makes sure FlagRegistry is initialized
        int flag = FlagRegistry.BASE_FLAG;
    }
}
