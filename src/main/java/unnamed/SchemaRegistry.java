/*
 * Holds two shared singletons created once at class load: FULL, created by reflection from a
 * protobuf class name, and DEFAULT, a plain NodeUnwrapper.
 */
package unnamed;

public final class SchemaRegistry {
    public static final InstanceFactory FULL;
    public static final NodeUnwrapper DEFAULT;

    static {
        InstanceFactory factory = null;
        try {
            Class<?> cls = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            factory = (InstanceFactory) cls.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        FULL = factory;
        DEFAULT = new NodeUnwrapper();
    }
}
