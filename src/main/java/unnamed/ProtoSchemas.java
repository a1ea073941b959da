/*
 * Chooses map-field schemas once at class load. The full one comes by reflection and stays null if
 * its class is absent or cannot be constructed; the lite one always exists.
 */
package unnamed;

public final
class ProtoSchemas {
    public static final
    FullSchema fullSchema;
    public static final
    LiteSchema liteSchema;

    static {
        FullSchema schema;
        try {
            Class schemaClass = Class.forName("androidx.datastore.preferences" + ".protobuf" + ".MapFieldSchemaFull");
            schema = (FullSchema)(schemaClass.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            schema = null;
        }

        fullSchema = schema;
        liteSchema = new LiteSchema();
    }
}
