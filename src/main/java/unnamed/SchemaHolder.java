/*
 * Holds two static extension-schema handlers: a basic one that is always created, and a full one
 * loaded by reflection that stays null when that class is absent or cannot be instantiated.
 */
package unnamed;

public final class SchemaHolder {
    public static final ExtensionHandler extensionSchema;
    public static final BasicExtensionHandler instance = new BasicExtensionHandler();

    static {
        ExtensionHandler schema;
        try {
            // Because the class is loaded by name, it need not be on the classpath; any failure,
            // including ClassNotFoundException, leaves the field null.
            Class<?> cls = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            schema = (ExtensionHandler) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            schema = null;
        }
        extensionSchema = schema;
    }
}
