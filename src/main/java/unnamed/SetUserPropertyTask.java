/*
 * A ScreenTrackerBase task that records one persisted user property on the host's ScreenLogger.
 * Origin is "fcm", name is "_ln", and the value is the string passed in.
 */
package unnamed;

public final class SetUserPropertyTask extends ScreenTrackerBase {
    public final ScreenStore host;
    public final String name;
    public final String origin;
    public final boolean persist;
    public final Object value;

    public SetUserPropertyTask(ScreenStore screenStore, String str) {
        super(screenStore, true);
        this.host = screenStore;
        this.origin = "fcm";
        this.name = "_ln";
        this.value = str;
        this.persist = true;
    }

    @Override // unnamed.ScreenTrackerBase
    public final void execute() {
        ScreenLogger screenLogger = this.host.logger;
        Preconditions.checkNotNull(screenLogger);
        // The value goes in wrapped in an EventParam, and the task's inherited startTimeMillis is
        // passed as its timestamp.
        screenLogger.setUserProperty(this.origin, this.name, new EventParam<>(this.value), this.persist, this.startTimeMillis);
    }
}
