/*
 * Keeps one user log at a time and swaps it whenever the user id changes. setUserId closes the
 * current log and falls back to the no-op log. For a non-null id it then opens a file log at the
 * path resolved for that id under "userlog". NoOpLog discards writes and reads back null.
 */
package unnamed;

import java.io.File;

public final class UserLogController {
    public static final NoOpLog NO_OP = new NoOpLog();
    public final PathProvider pathProvider;
    public UserLog logger;

    public static final class NoOpLog implements UserLog {
        @Override // unnamed.UserLog
        public final void close() {
        }

        @Override // unnamed.UserLog
        public final String readLog() {
            return null;
        }

        @Override // unnamed.UserLog
        public final void write(long j, String str) {
        }
    }

    public UserLogController(PathProvider pathProvider2, String str) {
        // The one-argument constructor sets logger to NO_OP first, which setUserId needs because
        // it calls close on the current logger.
        this(pathProvider2);
        setUserId(str);
    }

    public final void setUserId(String str) {
        this.logger.close();
        // Resetting to NO_OP before opening the file means that a failure in resolve or
        // FileUserLog never leaves the already closed log in place.
        this.logger = NO_OP;
        if (str != null) {
            File file = this.pathProvider.resolve(str, "userlog");
            this.logger = new FileUserLog(file);
        }
    }

    public UserLogController(PathProvider pathProvider2) {
        this.pathProvider = pathProvider2;
        this.logger = NO_OP;
    }
}
