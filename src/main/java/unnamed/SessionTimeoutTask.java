/*
 * Runnable that applies a stored session timeout when it runs. It reads the owner's service
 * config, checks it with MeasurementService.checkConfig, and sets the timeout on the config's
 * session timeout controller. It then checks the logger the same way and logs the value at verbose
 * level.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {

    public final SessionOwner owner;
    public final long timeout;

    public SessionTimeoutTask(SessionOwner sessionOwner, long timeout) {
        this.owner = sessionOwner;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        MeasurementComponent owner = this.owner;
        SessionConfig config = owner.service.config;
        MeasurementService.checkConfig(config);
        TimeoutController timeoutController = config.sessionTimeout;
        long timeout = this.timeout;
        timeoutController.set(timeout);
        MeasurementLogger logger = owner.service.logger;
        MeasurementService.checkLogger(logger);
        Long boxedTimeout = timeout;
        logger.verbose.log(boxedTimeout, "Session timeout duration set");
    }
}
