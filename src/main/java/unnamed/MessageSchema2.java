/*
 * Declares the operations a message type needs: equality, hashing, an initialization check,
 * clearing, merging, size, parsing from a byte range and writing. Messages are passed as Object.
 */
package unnamed;

public interface MessageSchema2<T> {
    void clearMessage(Object obj);

    boolean isEqual(Object obj, Object obj2);

    boolean isInitialized(Object obj);

    int getHashCode(Object obj);

    int getSerializedSize(Object obj);

    SchemaType getSchemaType();

    void mergeFrom(Object obj, Object obj2);

    void parseFrom(Object obj, byte[] bArr, int i, int i2, ParseContext parseContext);

    void writeTo(Object obj, ProtoWriter protoWriter);
}
