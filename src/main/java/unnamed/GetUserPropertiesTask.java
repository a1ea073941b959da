/*
 * A ScreenTrackerBase task that asks the host's ScreenLogger for user properties and delivers them
 * to a callback. The constructor records the origin, property name and includeInternal flag, and
 * execute passes them to getUserProperties. If the task is cancelled instead, the callback still
 * receives a result, which is null.
 */
package unnamed;

public final class GetUserPropertiesTask extends ScreenTrackerBase {
    public final ScreenListener callback;
    public final ScreenStore host;
    public final boolean includeInternal;
    public final String name;
    public final String origin;

    public GetUserPropertiesTask(ScreenStore screenStore, String str, String str2, boolean z, ScreenListener screenListener) {
        super(screenStore, true);
        this.host = screenStore;
        this.origin = str;
        this.name = str2;
        this.includeInternal = z;
        this.callback = screenListener;
    }

    @Override // unnamed.ScreenTrackerBase
    public final void execute() {
        // The logger is read when the task runs, not when it is built, so it reflects the host's
        // state at execution time.
        ScreenLogger screenLogger = this.host.logger;
        Preconditions.checkNotNull(screenLogger);
        screenLogger.getUserProperties(this.origin, this.name, this.includeInternal, this.callback);
    }

    @Override // unnamed.ScreenTrackerBase
    public final void onCancel() {
        // A null result tells the callback that no properties came back, so the caller is not left
        // waiting.
        this.callback.onResult(null);
    }
}
