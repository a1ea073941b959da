/*
 * Handles one message type whose instances are passed as plain Objects: it creates them, parses
 * them from a byte range with extensions, merges and compares them, and sizes, hashes and writes
 * them.
 */
package unnamed;

public interface MessageSchema<T> {
    void clearMessage(Object message);
    boolean isInitialized(Object message);
    int getSerializedSize(Object message);
    GeneratedMessageLite newInstance();
    int computeHash(Object message);
    void mergeFrom(Object message, Object other);
    boolean equalsMessage(Object message, Object other);
    void writeTo(Object message, MessageWriter writer);
    void mergeFromBytes(Object message, byte[] data, int offset, int length, ExtensionRegistry registry);
}
