/*
 * RetryCallback whose shouldRetry returns false for every throwable, so it never requests a retry.
 */
package unnamed;

public final class FalseRetryCallback extends RetryCallback {
    public FalseRetryCallback(CallbackHolder callbackHolder) {
        super(callbackHolder);
    }

    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
