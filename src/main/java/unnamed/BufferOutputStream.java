/*
 * Adapts a Buffer2 to the java.io.OutputStream API by passing single bytes and byte ranges
 * straight into the buffer. Closing and flushing do nothing, so the buffer can still be used after
 * the stream is closed.
 */
package unnamed;

import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class BufferOutputStream extends OutputStream {

    public final Buffer2 sink;

    public BufferOutputStream(Buffer2 buffer2) {
        super();
        sink = buffer2;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String toString() {
        String local = sink + ".outputStream()";
        return local;
    }

    @Override
    public void write(int i) {
        sink.writeByte(i);
    }

    @Override
    public void write(byte[] data, int offset, int len) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The range goes to the buffer as given, with the offset and length placed before the
        // array.
        sink.writeBytes(offset, len, data);
    }
}
