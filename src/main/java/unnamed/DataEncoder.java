/*
 * Encodes an object into a byte stream, using a writer looked up by the object's exact runtime
 * class. Each encode call builds a fresh EncodingContext over the stream and all three writer
 * tables, so writers can reach the same lookups. A null object writes nothing. A class with no
 * registered writer throws EncodingError.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DataEncoder {
    public final Map<Class<?>, ScalarWriter<?>> valueEncoders;

    public static final class Builder implements Builder2<Builder> {
    public static final DefaultObjectWriter config = new DefaultObjectWriter();
    }

    public final Map<Class<?>, ObjectWriter<?>> objectEncoders;
    public final ObjectWriter<Object> fallbackEncoder;
    
    public DataEncoder(HashMap objectEncoders, HashMap valueEncoders, DefaultObjectWriter fallback) {
        super();
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallback;
    }

    public final void encode(ByteArrayOutputStream byteArrayOutputStream, Object object) throws IOException {
        Map<Class<?>, ObjectWriter<?>> objectEncoders = this.objectEncoders;
        // The context is created before the null check, so it is built even when nothing is
        // written.
        final EncodingContext context = new EncodingContext(byteArrayOutputStream, objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (object == null) {
            return;
        }
        // The lookup uses getClass() exactly, so a subclass of a registered class is not matched
        // and ends in the error below. fallbackEncoder is not consulted here.
        ValueWriter encoder = (ObjectWriter) objectEncoders.get(object.getClass());
        if (encoder != null) {
            encoder.encode(object, context);
        } else {
            throw new EncodingError("No encoder for " + String.valueOf(object.getClass()));
        }
    }

    
}
