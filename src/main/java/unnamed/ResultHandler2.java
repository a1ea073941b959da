/*
 * Abstract contract, typed by an extension-descriptor type, for matching a MessageType and for
 * parsing and writing values and map entries with ExtensionFieldSet.
 */
package unnamed;

import java.util.Map;

public abstract class ResultHandler2<T extends ExtensionFieldSet.Descriptor<T>> {
    public abstract void handleEntry(Map.Entry entry);
    public abstract ExtensionFieldSet<T> parseValue(Object value);
    public abstract ExtensionFieldSet<T> parseRaw(Object value);
    public abstract boolean matches(MessageType desc);
    public abstract void writeValue(Object value);
    public abstract void writeEntry(Map.Entry entry);
}
