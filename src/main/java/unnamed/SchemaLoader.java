package unnamed;

/**
 * Holds a zero constant and runs schema setup once when the class is first loaded.
 */
public final class SchemaLoader {
    public static final int ZERO = 0;

    static {
        // Instantiates the full schema if that class is present; the instance is not kept.
        try {
            // A missing class or a failed constructor is swallowed, so loading continues without
            // the full schema.
            InstanceSchema fullSchema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        new InstanceSchema();
    }

}
