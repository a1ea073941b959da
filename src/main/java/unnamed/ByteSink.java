/*
 * Closeable, flushable sink that takes byteCount bytes from a Buffer2 and exposes a timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
    TimeoutBase timeout();

    void write(Buffer2 source, long byteCount);

    @Override
    void flush();

    @Override
    void close();
}
