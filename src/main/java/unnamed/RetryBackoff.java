/*
 * Keeps a failure count and the earliest time of the next request, both guarded by the instance
 * lock. recordResponse updates them from each response code, and isReady compares the current time
 * with the stored time. The constructor creates the shared SystemTimeSource and TokenExpiryChecker
 * instances on first use and reuses them afterwards.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 维护一个退避算法，根据HTTP响应确定何时可以重启请求或是暂停请求
 */
public final class RetryBackoff {

    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);

    public final TokenExpiryChecker timeProvider;
    public long nextRequestTime;
    public int failureCount;

    public RetryBackoff() {
        if (SystemTimeSource.instance == null) {
            Pattern keyPattern = TokenExpiryChecker.KEY_PATTERN;
            SystemTimeSource.instance = new SystemTimeSource();
        }
        SystemTimeSource clock = SystemTimeSource.instance;
        if (TokenExpiryChecker.instance == null) {
            TokenExpiryChecker.instance = new TokenExpiryChecker(clock);
        }
        this.timeProvider = TokenExpiryChecker.instance;
    }

    /**
     * 指数退避+抖动算法，用于计算下次重试前的等待时间（如果处于暂停状态）
     *
     * @param responseCode 接收到的响应码
     * @return 下次请求完成前等待的毫秒
     */
    public final synchronized long computeDelay(int responseCode) {
        final long computedDelay;

        // Only 429 and 5xx count as transient; any other code passed in gets the full one-day
        // wait.
        boolean isTransient = responseCode == 429 || (responseCode >= 500 && responseCode < 600);

        if (!isTransient) {
            computedDelay = ONE_DAY_MILLIS;
        } else {
            // The base is 2^failureCount milliseconds plus 0 to 999 ms of jitter, capped at thirty
            // minutes. For example, failureCount 3 with a draw of 0.5 gives 8 + 500 = 508 ms.
            double backoffDelay = Math.pow(2.0, failureCount);
            timeProvider.getClass();
            long jitterDelay = (long) (Math.random() * 1000.0);
            computedDelay = (long) Math.min(backoffDelay + jitterDelay, THIRTY_MINUTES_MILLIS);
        }

        return computedDelay;
    }

    /**
     * 判断是否可以立即发起下一次请求
     *
     * @return 如果可以立即请求，返回true，否则返回false
     */
    public final synchronized boolean isReady() {
        // With no failures recorded, the call is always ready, whatever nextRequestTime holds.
        if (failureCount != 0) {
            timeProvider.clock.getClass();
            // A request is allowed only strictly after nextRequestTime.
            if (System.currentTimeMillis() <= nextRequestTime) {
                return false;
            }
        }

        return true;
    }

    /**
     * 重置失败计数，并允许接下来立即发起新请求
     */
    public final synchronized void reset() {
        failureCount = 0;
    }

    /**
     * 接收到服务端响应后，更新退避策略状态，根据响应码决定是否暂停或立即请求
     *
     * @param responseCode 从服务器接收到的响应码
     */
    public final synchronized void recordResponse(int responseCode) {
        // 2xx, 401 and 404 reset the backoff; every other code, including other 4xx, counts as a
        // failure.
        boolean isSuccessOrPermanent = (responseCode >= 200 && responseCode < 300) ||
                responseCode == 401 || responseCode == 404;

        if (!isSuccessOrPermanent) {
            // The count goes up before computeDelay, so the first failure already uses a base of
            // 2^1 = 2 ms.
            failureCount++;
            long waitTime = computeDelay(responseCode);
            timeProvider.clock.getClass();
            long currentTime = System.currentTimeMillis();
            nextRequestTime = currentTime + waitTime;
        } else {
            reset();
        }
    }
}
