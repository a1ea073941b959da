/*
 * Timeout hook bound to one socket. When the timeout fires, timedOut closes the socket, which
 * makes blocked reads and writes on it fail. newTimeoutException builds the SocketTimeoutException
 * reported for the expiry, keeping any cause it is given.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class SocketAsyncTimeout extends AsyncTimeoutBase {

    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override // unnamed.AsyncTimeoutBase
    public IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is optional; with null the exception has no cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // unnamed.AsyncTimeoutBase
    public void timedOut() {
        Socket socket = this.socket;
        // A failed close is logged at WARNING and not rethrown, because the timeout has already
        // fired.
        try {
            socket.close();
        } catch (Exception e) {
            Logger log = SocketLogger.logger();
            Level level = Level.WARNING;
            log.log(level, Intrinsics.stringPlus("Failed to close timed out socket ", socket), e);
        } catch (AssertionError e2) {
            // An AssertionError that isRecoverable accepts is logged like an exception; any other
            // one is rethrown.
            if (AssertionErrors.isRecoverable(e2)) {
                Logger log2 = SocketLogger.logger();
                Level level2 = Level.WARNING;
                log2.log(level2, Intrinsics.stringPlus("Failed to close timed out socket ", socket), e2);
                return;
            }
            throw e2;
        }
    }
}
