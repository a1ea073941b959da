/*
 * Maps typed protobuf field writes onto a CodedOutputStream. Most methods forward directly. The
 * signed variants zig-zag the value first, and floats and doubles are sent as their raw bit
 * patterns. Nested messages and groups recurse through the schema, using the writer that the
 * constructor stores back on the stream.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public final CodedOutputStream output;

    public ProtoWriter(CodedOutputImpl stream) {
        Charset charset = ProtoCharsets.DEFAULT;
        this.output = stream;
        // writeGroup and writeMessage hand stream.writer to schema.writeTo, so this back-link
        // makes nested fields come through this same writer.
        stream.writer = this;
    }

    public final void writeBool(int fieldNumber, boolean value) {
        this.output.writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) {
        this.output.writeBytes(fieldNumber, value);
    }

    /**
     * Takes the value before the field number, unlike most methods here. Raw bits keep any NaN
     * payload unchanged.
     */
    public final void writeDouble(double value, int fieldNumber) {
        this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) {
        this.output.writeInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        this.output.writeFixed64(fieldNumber, value);
    }

    public final void writeFloat(float value, int fieldNumber) {
        this.output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, MessageSchema2 schema, Object value) {
        ScreenDataSource message = (ScreenDataSource) value;
        CodedOutputStream stream = this.output;
        // Wire types 3 and 4 are the start-group and end-group tags, so the nested fields are
        // bracketed with no length prefix.
        stream.writeTag(fieldNumber, 3);
        schema.writeTo(message, stream.writer);
        stream.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) {
        this.output.writeInt32(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        this.output.writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, MessageSchema2 schema, Object value) {
        ScreenDataSource message = (ScreenDataSource) value;
        CodedOutputImpl stream = (CodedOutputImpl) this.output;
        // Writes a length-delimited tag, so field 1 gives 1<<3|2 = 10. The body's size must
        // precede the body, which is why the size is computed before writeTo runs.
        stream.writeUInt32NoTag(fieldNumber << 3 | 2);
        int size = ((MessageBase) message).getSerializedSize(schema);
        stream.writeUInt32NoTag(size);
        schema.writeTo(message, stream.writer);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        this.output.writeFixed64(fieldNumber, value);
    }

    /**
     * Maps small magnitudes to small unsigned values (0 to 0, -1 to 1, 1 to 2, -2 to 3), which
     * keeps negative numbers short as varints.
     */
    public final void writeSInt32(int fieldNumber, int value) {
        // ZigZag encoding
        value = value << 1 ^ value >> 31;
        this.output.writeUInt32(fieldNumber, value);
    }

    public final void writeSInt64(int fieldNumber, long value) {
        // ZigZag encoding
        value = value << 1 ^ value >> 63;
        this.output.writeUInt64(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        this.output.writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        this.output.writeUInt64(fieldNumber, value);
    }
}
