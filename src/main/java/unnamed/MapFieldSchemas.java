/*
 * Holds two shared map-field schemas, built once at class load. The full one is created by
 * reflection and stays null whenever that class cannot be found or instantiated; the lite one is
 * always present. Callers of getFullSchema must handle null.
 */
package unnamed;

public final class MapFieldSchemas {
  public static final MapFieldSchema mapFieldSchemaFull;
  public static final MapFieldSchema mapFieldSchemaLite;

  static {
    MapFieldSchema schema = null;
    try {
      schema = (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // The full schema class may be absent; it then stays null.
    }
    mapFieldSchemaFull = schema;
    mapFieldSchemaLite = new MapFieldSchema();
  }

  public static MapFieldSchema getFullSchema() {
    return mapFieldSchemaFull;
  }

  public static MapFieldSchema getLiteSchema() {
    return mapFieldSchemaLite;
  }
}
