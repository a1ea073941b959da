/*
 * A buffered byte sink that collects writes in an in-memory Buffer2 and passes them on to a
 * wrapped ByteSink. Each write method checks the closed flag, appends to the buffer, then calls
 * emitCompleteSegments, which hands the sink only the bytes counted by completeSegmentByteCount.
 * Any partial tail stays buffered until flush or close. After close, every write, flush or emit
 * throws IllegalStateException("closed"), while timeout() still delegates to the sink.
 */
package unnamed;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class RealBufferedSink implements BufferedByteSink {
    public final Buffer2 buffer;
    /**
     * Set only by close, once the downstream sink has been closed or has failed to close.
     */
    public boolean closed;
    public final ByteSink sink;

    public RealBufferedSink(ByteSink byteSink) {
        Intrinsics.checkNotNullParameter(byteSink, "sink");
        this.sink = byteSink;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 buffer() {
        return this.buffer;
    }

    public final BufferedByteSink emitCompleteSegments() {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            long jCompleteSegmentByteCount = buffer2.completeSegmentByteCount();
            // A zero count means nothing is ready yet, so small writes stay buffered and the sink
            // is not called.
            if (jCompleteSegmentByteCount <= 0) {
                return this;
            }
            this.sink.write(buffer2, jCompleteSegmentByteCount);
            return this;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final void close() {
        try {
            ByteSink byteSink = this.sink;
            // A second close does nothing.
            if (!this.closed) {
                Throwable th;
                try {
                    Buffer2 buffer2 = this.buffer;
                    long j = buffer2.size;
                    if (j > 0) {
                        // Any remaining bytes, including a partial segment, are written before the
                        // sink is closed.
                        byteSink.write(buffer2, j);
                    }
                    th = null;
                } catch (Throwable th2) {
                    th = th2;
                }
                try {
                    // The sink is closed even if the final write failed. When both fail, the first
                    // throwable is the one rethrown.
                    byteSink.close();
                } catch (Throwable th2) {
                    if (th == null) {
                        th = th2;
                    }
                }
                // The flag is set before rethrowing, so a failed close still leaves this sink
                // closed.
                this.closed = true;
                if (th != null) {
                    throw th;
                }
            }
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            long j = buffer2.size;
            ByteSink byteSink = this.sink;
            if (j > 0) {
                byteSink.write(buffer2, j);
            }
            // The sink is flushed even when the buffer was empty, so data the sink holds itself is
            // pushed on too.
            byteSink.flush();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedByteSink write(ByteString2 byteString) {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        if (!this.closed) {
            this.buffer.write(byteString);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final void write(Buffer2 buffer2, long j) {
        Intrinsics.checkNotNullParameter(buffer2, "source");
        if (!this.closed) {
            this.buffer.write(buffer2, j);
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeDecimalLong(long j) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(j);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeHexLong(long j) {
        if (!this.closed) {
            this.buffer.writeHexLong(j);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeIntLe(int i) {
        if (!this.closed) {
            // byte-swapped int, written big-endian
            this.buffer.writeInt((i & 0xff) << 24 | ((~0xffffff & i) >>> 24 | (0xff0000 & i) >>> 8 | (0xff00 & i) << 8));
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeLong(long j) {
        if (!this.closed) {
            this.buffer.writeLong(j);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "string");
        if (!this.closed) {
            this.buffer.writeUtf8(str);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.writeShort(i);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final long writeAll(ByteSource byteSource) {
        Intrinsics.checkNotNullParameter(byteSource, "source");
        long j = 0;
        while (true) {
            // Reads up to 8192 bytes per call straight into the buffer. A result of -1 marks the
            // end of the source and returns the total read; for example, reads of 8192 then 100
            // return 8292.
            long j2 = byteSource.read(this.buffer, 8192L);
            if (j2 == -1) {
                return j;
            }
            j += j2;
            // Pushing complete segments after each read keeps the buffer from growing with the
            // whole source.
            emitCompleteSegments();
        }
    }

    @Override
    public final TimeoutBase timeout() {
        return this.sink.timeout();
    }

    @Override
    public final BufferedByteSink write(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "source");
        if (!this.closed) {
            this.buffer.write(bArr);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    @Override
    public final BufferedByteSink write(int i, int i2, byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "source");
        if (!this.closed) {
            this.buffer.write(i, i2, bArr);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed".toString());
    }

    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        Intrinsics.checkNotNullParameter(byteBuffer, "source");
        if (!this.closed) {
            // The return value is the count reported by the buffer for this ByteBuffer, not what
            // reached the sink.
            int iWrite = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return iWrite;
        }
        throw new IllegalStateException("closed".toString());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
