/*
 * Discards a stream's pending data and cancels the stream in one scheduled step. It skips
 * byteCount bytes from the source buffer, writes a reset with the CANCEL error for streamId, and
 * removes that id from the connection's push requests.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelTask extends ScheduledTask {
    public final StreamConnection connection;
    public final int streamId;
    public final Buffer2 source;
    public final int byteCount;

    public StreamCancelTask(String name, StreamConnection connection, int streamId, Buffer2 source, int byteCount, boolean hasLog) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        long n;
        try {
            RuntimeSupport observer = this.connection.pushObserver;
            source.skip(byteCount);
            this.connection.writer.resetStream(streamId, StreamError.CANCEL);
            // The connection object is the lock held while pushRequests is changed.
            synchronized (this.connection) {
                this.connection.pushRequests.remove(streamId);
            }
            n = -1;
        } catch (IOException ex) {
            // An IOException while skipping or writing the reset is dropped, and -1 is returned on
            // both paths.
            n = -1;
        }
        return n;
    }
}
