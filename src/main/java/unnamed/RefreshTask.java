package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Logs an incoming refresh signal and notifies the controller's refresh callback
public final class RefreshTask extends Lambda implements Function0 {
    /**
     * Read on every invocation to reach the controller, so the holder's controller must be set
     * before the task runs.
     */
    public final StateHolder<RefreshState> mState;

    public RefreshTask(StateHolder<RefreshState> state) {
        super(0);
        mState = state;
    }

    @Override
    public final Object invoke() {
        // Scrambles the shared read counter on every invocation
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        RefreshController controller = mState.controller;
        Logger logger = AppLog.logger;
        // Level 3 is checked first so the message is built and sent only when that level is
        // enabled.
        if (logger != null && logger.isLoggable(3)) {
            logger.log("Refresh signal received", 3);
        }
        RefreshCallback cb = controller.onRefresh;
        // A missing callback is allowed; the signal is then only logged.
        if (cb != null) {
            cb.onLoadMore();
        }
        return Unit.INSTANCE;
    }
}
