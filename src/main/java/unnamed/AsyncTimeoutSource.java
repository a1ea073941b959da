/*
 * Wraps a DataSource so that every read and close runs inside a watchdog window. timeout.enter()
 * is called first, then the delegate call runs, and timeout.exit() reports whether the window
 * expired. When it did, an IOException from the delegate is replaced by newTimeoutException(e),
 * and even a successful call is turned into newTimeoutException(null). Checked exceptions leave
 * both methods through sneakyRethrow, because the overriding signatures declare none.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import kotlin.Unit;

public final class AsyncTimeoutSource implements DataSource {
    public final WatchdogTimeout timeout;
    public final DataSource source;

    public AsyncTimeoutSource(StreamTimeout streamTimeout, StreamSource streamSource) {
        this.timeout = streamTimeout;
        this.source = streamSource;
    }

    @Override
    public final void close() {
        try {
            Closeable source = this.source;
            WatchdogTimeout asyncTimeout = this.timeout;
            // enter() must come before the delegate call so that the window covers the whole
            // close.
            asyncTimeout.enter();
            try {
                try {
                    source.close();
                    Unit unit = Unit.INSTANCE;
                } catch (IOException e) {
                    // True from exit() means the deadline passed during the call, so the I/O error
                    // becomes the cause of the timeout exception. Otherwise the original exception
                    // propagates.
                    throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable th) {
                asyncTimeout.exit();
                throw th;
            }
            // On the success path, a call that completed but overran still fails, with a timeout
            // exception that has no cause.
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public final long read(DataBuffer sink, long j) {
        try {
            DataSource source = this.source;
            WatchdogTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            long read;
            try {
                try {
                    // lets the IOException handler compile; the source throws it undeclared
                    if (false) {
                        throw (IOException) null;
                    }
                    read = source.read(sink, j);
                } catch (IOException e) {
                    throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable th) {
                asyncTimeout.exit();
                throw th;
            }
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
            return read;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public final TimeoutBase timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ")";
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyRethrow(...).
        throw (T) thrown;
    }
}
