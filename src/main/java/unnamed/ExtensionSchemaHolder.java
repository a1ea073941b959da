package unnamed;

import java.lang.reflect.Constructor;

/** Holds the lite extension schema and, when available, the full one. */
public final class ExtensionSchemaHolder {

  public static final ExtensionSchemaLite liteSchema = new ExtensionSchemaLite();
  public static final ExtensionSchema<?> fullSchema = loadFullSchema();

  /**
   * Returns null when the class is missing or cannot be built; callers must handle a null full
   * schema.
   */
  private static ExtensionSchema<?> loadFullSchema() {
    // This will return null if ExtensionSchemaFull is not in the binary.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      return (ExtensionSchema<?>) constructor.newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
