/*
 * Forwards every log message, which must be non-null, to LogConfig.print on the shared
 * LogConfig.instance with fixed arguments 0 and 6.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LogListenerImpl implements Logger3.LogListener {
    @Override // unnamed.Logger3.LogListener
    public final void log(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        LogConfig.Companion.getClass();
        LogConfig.print(LogConfig.instance, str, 0, 6);
    }
}
