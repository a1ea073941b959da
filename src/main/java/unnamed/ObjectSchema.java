/*
 * Generic contract of operations on instances of T: creating, merging, freezing, checking
 * initialization, sizing, hashing, comparing and serializing through a MessageWriter.
 */
package unnamed;

import java.io.IOException;

public interface ObjectSchema<T> {
    boolean isInitialized(T t);

    T newInstance();

    void makeImmutable(T t);

    void mergeFrom(T t, T t2);

    int getSerializedSize(T t);

    int hashValue(T t);

    boolean valuesEqual(T t, T t2);

    void writeTo(Object data, MessageWriter writer) throws IOException;
}
