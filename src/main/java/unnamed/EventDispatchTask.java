/*
 * Runnable that sends one prepared payload through the ServiceConnector's current service, or logs
 * a warning and drops the payload when no service is present.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final ServiceConnector sender;
    public final EventPayload payload;
    public final boolean useNullArg;
    public final OriginInfo fallback;

    public EventDispatchTask(ServiceConnector sender, EventPayload payload, boolean useNullArg, OriginInfo fallback) {
        this.sender = sender;
        this.payload = payload;
        this.useNullArg = useNullArg;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        ServiceConnector sender = this.sender;
        EventService session = sender.service;
        // The service is read when the task runs, so a disconnect after scheduling drops the
        // event.
        if (session == null) {
            Logger2 logger = sender.appContext.logger;
            AppContext.checkInitialized(logger);
            logger.warnLog.log("Discarding data. Failed to send event to service");
            return;
        }
        EventPayload payload = this.payload;
        ArgChecks.checkNotNull(payload);
        // useNullArg chooses between passing null and passing the stored fallback as the origin
        // argument.
        sender.sendEvent(session,
                useNullArg ? null : fallback,
                payload);
        // afterSend runs only after sendEvent, never on the discard path.
        sender.afterSend();
    }
}
