/*
 * Holds one shared INSTANCE, which starts null, able to turn a reader's pending name into a value.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

public abstract class JsonReaderInternalAccess {

  public static JsonReaderInternalAccess INSTANCE;

  public abstract void promoteNameToValue(JsonReader reader);

}
