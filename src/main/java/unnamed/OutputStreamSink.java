/*
 * Adapts an OutputStream to ByteSink: write drains bytes from the head segments of a Buffer2 and
 * checks the timeout before each chunk, while flush and close pass straight to the stream. Checked
 * exceptions from the stream are rethrown unchanged, though the methods do not declare them.
 */
package unnamed;

import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class OutputStreamSink implements ByteSink {

    public final OutputStream out;
    public final TimeoutBase timeout;

    public OutputStreamSink(OutputStream out, TimeoutBase timeout) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public final TimeoutBase timeout() {
        return timeout;
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(source, "source");
            // byteCount is checked against source.size before any byte is written.
            CapacityUtil.checkOffsetAndCount(source.size, 0L, byteCount);
            long byteCount2 = byteCount;
            while (byteCount2 > 0L) {
                // The timeout is checked before every chunk, so a long write can stop between
                // segments but not in the middle of one.
                timeout.throwIfReached();
                BufferSegment segment = source.head;
                Intrinsics.checkNotNull(segment);
                int endPosition = segment.limit;
                int startPosition = segment.pos;
                // Each pass copies at most what is left in the head segment; e.g. with 10 bytes
                // left there and 25 requested, it writes 10 and then continues with the next
                // segment.
                int toCopy = (int) Math.min(byteCount2, endPosition - startPosition);
                out.write(segment.data, startPosition, toCopy);
                int updatedStartPos = segment.pos + toCopy;
                segment.pos = updatedStartPos;
                long copiedLen = toCopy;
                // The buffer's size and the remaining count drop by the same amount, so
                // source.size keeps matching the bytes still unread.
                source.size -= copiedLen;
                byteCount2 -= copiedLen;
                // A fully read segment is unlinked, its successor becomes the head, and the
                // segment is handed to ByteArrayPool.recycle.
                if (updatedStartPos == segment.limit) {
                    BufferSegment next = segment.pop();
                    source.head = next;
                    ByteArrayPool.recycle(segment);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void flush() {
        try {
            out.flush();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void close() {
        try {
            out.close();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + out + ")";
    }

    // Rethrows checked I/O exceptions that the interface methods do not declare.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
