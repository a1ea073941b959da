/*
 * Holds a default extension handler and an extension schema loaded reflectively at class
 * initialization; the schema is null if that class is absent or cannot be constructed.
 */
package unnamed;

public final class ProtoSchemas2 {
    public static final DefaultExtensionHandler instance = new DefaultExtensionHandler();
    public static final ExtensionHandler extensionSchema = loadExtensionSchema();

    private static ExtensionHandler loadExtensionSchema() {
        ExtensionHandler handler = null;
        try {
            return (ExtensionHandler) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return handler;
        }
    }
}
