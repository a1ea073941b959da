package unnamed;

import java.io.IOException;

/**
 * Declares a chainable writer for single field values keyed by a FieldType; each write returns a
 * CodedWriter and may throw IOException.
 */
public interface CodedWriter {
    CodedWriter writeObject(FieldType fieldType, Object value) throws IOException;

    CodedWriter writeBool(FieldType fieldType, boolean value) throws IOException;

    CodedWriter writeInt32(FieldType fieldType, int value) throws IOException;

    CodedWriter writeInt64(FieldType fieldType, long value) throws IOException;
}
