/*
 * Writes objects in protobuf wire format to an output stream. encodeValue dispatches on the
 * runtime type of each value. Strings, byte arrays and nested messages become length-delimited
 * fields, and doubles and floats become little-endian fixed 64 and 32 bits. Other numbers,
 * booleans, enums and Encodable values become varints, and collections and maps become repeated
 * fields. Other types go to a registered object or value encoder, then to the fallback encoder. A
 * nested message is encoded twice, first into a counting stream to get its length, so an encoder
 * must write the same bytes both times.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements CodedWriter {
    /**
     * Encoder passed for each map entry in encodeValue.
     */
    public static final NullEncoder NULL_ENCODER;
    public static final ProtoFieldDescriptor KEY_DESCRIPTOR = new ProtoFieldDescriptor("key", ParamsUtil.build(Strings.singletonMap(ProtobufConfig.class, new ProtoTag(1))));
    public static final ProtoFieldDescriptor VALUE_DESCRIPTOR = new ProtoFieldDescriptor("value", ParamsUtil.build(Strings.singletonMap(ProtobufConfig.class, new ProtoTag(2))));
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Not final because encodeNested swaps in a counting stream while it measures.
     */
    public OutputStream output;
    public final Map<Class<?>, MessageEncoder<?>> objectEncoders;
    public final Map<Class<?>, ScalarEncoder<?>> valueEncoders;
    public final MessageEncoder<Object> fallbackEncoder;
    /**
     * One context reused for every value-encoder call; encodeValue resets its fields before each
     * use.
     */
    public final ValueEncoderContext context = new ValueEncoderContext(this);

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, MessageEncoder objectEncoder) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Takes the tag from the descriptor's ProtobufConfig attribute; a descriptor without one
     * throws EncodeException.
     */
    public static int getFieldNumber(ProtoFieldDescriptor fieldDescriptor) {
        ProtobufConfig protobuf = (ProtobufConfig) fieldDescriptor.attributes.get(ProtobufConfig.class);
        if (protobuf != null) {
            return ((ProtoTag) protobuf).tag;
        }
        throw new EncodeException("Field has no @Protobuf config");
    }

    /**
     * z asks to skip defaults, so empty strings and byte arrays, zero numbers and false are
     * omitted when it is set; null is always omitted.
     */
    public final ProtobufWriter encodeValue(ProtoFieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (z && charSequence.length() == 0) {
                return this;
            }
            // Key is field number << 3 with wire type 2, so field 3 gives 26. The length is the
            // UTF-8 byte count, so "é" counts as 2.
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return this;
        }
        if (obj instanceof Collection) {
            // Each element is written as its own occurrence of the same field, with skipping off,
            // so empty or zero elements are still written.
            for (Object obj2 : (Collection) obj) {
                encodeValue(fieldDescriptor, obj2, false);
            }
            return this;
        }
        if (obj instanceof Map) {
            // Each entry becomes a nested length-delimited message under the same field number.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                encodeNested(NULL_ENCODER, fieldDescriptor, entry, false);
            }
            return this;
        }
        // Double and Float are tested before Number, which would otherwise catch them; wire type 1
        // is 8 little-endian bytes.
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (!z || doubleValue != 0.0d) {
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
                this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
            return this;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!z || floatValue != 0.0f) {
                // Wire type 5 is 4 little-endian bytes.
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return this;
        }
        if (obj instanceof Number) {
            // Integer, Long, Short and Byte all become a wire-type-0 varint; a negative value is
            // sign-extended to 64 bits and takes 10 bytes.
            long longValue = ((Number) obj).longValue();
            if (!z || longValue != 0) {
                ProtobufConfig protobuf = (ProtobufConfig) fieldDescriptor.attributes.get(ProtobufConfig.class);
                if (protobuf == null) {
                    throw new EncodeException("Field has no @Protobuf config");
                }
                writeVarint32(((ProtoTag) protobuf).tag << 3);
                writeVarint64(longValue);
            }
            return this;
        }
        if (obj instanceof Boolean) {
            encodeVarint(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return this;
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (z && bArr.length == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
            writeVarint32(bArr.length);
            this.output.write(bArr);
            return this;
        }
        // Looked up by exact runtime class, so a subclass of a registered class does not match.
        MessageEncoder<?> objectEncoder = this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, fieldDescriptor, obj, z);
            return this;
        }
        BaseEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            ValueEncoderContext context = this.context;
            // Points the shared context at this field and skip rule before the value encoder
            // writes through it.
            context.hasValue = false;
            context.field = fieldDescriptor;
            context.skipDefault = z;
            valueEncoder.encode(obj, context);
            return this;
        }
        if (obj instanceof Encodable) {
            // Encodable values and enums always pass true, so a zero number or ordinal 0 is
            // omitted even inside a collection.
            encodeVarint(fieldDescriptor, ((Encodable) obj).getNumber(), true);
            return this;
        }
        if (obj instanceof Enum) {
            encodeVarint(fieldDescriptor, ((Enum) obj).ordinal(), true);
            return this;
        }
        // Last resort for any type not matched above.
        encodeNested(this.fallbackEncoder, fieldDescriptor, obj, z);
        return this;
    }

    /**
     * Wire type 0; with z set, 0 writes nothing at all.
     */
    public final void encodeVarint(ProtoFieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (z && i == 0) {
            return;
        }
        ProtobufConfig protobuf = (ProtobufConfig) fieldDescriptor.attributes.get(ProtobufConfig.class);
        if (protobuf == null) {
            throw new EncodeException("Field has no @Protobuf config");
        }
        writeVarint32(((ProtoTag) protobuf).tag << 3);
        writeVarint32(i);
    }

    public final void encodeNested(MessageEncoder objectEncoder, ProtoFieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        long j;
        // first pass only measures the encoded length
        try (ByteCountingStream countingStream = new ByteCountingStream()) {
            OutputStream outputStream = this.output;
            this.output = countingStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.output = outputStream;
            }
            j = countingStream.count;
        }
        // With skipping on, a nested message that encodes to 0 bytes is left out entirely.
        if (z && j == 0) {
            return;
        }
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
        // The length prefix is the measured count, and the second encode writes the real bytes
        // after it.
        writeVarint64(j);
        objectEncoder.encode(obj, this);
    }

    /**
     * Writes 7 bits per byte, lowest first, with the top bit set on every byte but the last, so
     * 300 becomes 0xAC 0x02. The unsigned shift ends the loop for negatives, which take 5 bytes.
     */
    public final void writeVarint32(int i) throws IOException {
        while (true) {
            long j = i;
            // Tests whether any bit above the low 7 is set.
            if ((j & (-128)) == 0) {
                this.output.write(i & 127);
                return;
            } else {
                this.output.write((i & 127) | 128);
                i >>>= 7;
            }
        }
    }

    /**
     * Same scheme over 64 bits; a negative value takes 10 bytes.
     */
    public final void writeVarint64(long j) throws IOException {
        while (true) {
            long j2 = (-128) & j;
            if (j2 == 0) {
                this.output.write(((int) j) & 127);
                return;
            } else {
                this.output.write((((int) j) & 127) | 128);
                j >>>= 7;
            }
        }
    }

    @Override // unnamed.CodedWriter
    public final CodedWriter add(ProtoFieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Encoders use this path, so default values are always skipped here.
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    @Override // unnamed.CodedWriter
    public final CodedWriter addBoolean(ProtoFieldDescriptor fieldDescriptor, boolean z) throws IOException {
        encodeVarint(fieldDescriptor, z ? 1 : 0, true);
        return this;
    }

    @Override // unnamed.CodedWriter
    public final CodedWriter addInt(ProtoFieldDescriptor fieldDescriptor, int i) throws IOException {
        encodeVarint(fieldDescriptor, i, true);
        return this;
    }

    @Override // unnamed.CodedWriter
    public final CodedWriter addLong(ProtoFieldDescriptor fieldDescriptor, long j) throws IOException {
        // Zero is skipped, and any other value is written like encodeValue's Number branch.
        if (j != 0) {
            ProtobufConfig protobuf = (ProtobufConfig) fieldDescriptor.attributes.get(ProtobufConfig.class);
            if (protobuf == null) {
                throw new EncodeException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtoTag) protobuf).tag << 3);
            writeVarint64(j);
        }
        return this;
    }

    static {
        NULL_ENCODER = new NullEncoder();
    }
}
