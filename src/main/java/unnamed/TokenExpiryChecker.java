/*
 * Compares a cached token's expiry with the current time in seconds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
  public static final long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1L);
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
  public final Notifier clock;
  public static TokenExpiryChecker instance;

  public TokenExpiryChecker(Notifier clock) {
    this.clock = clock;
  }

  /**
   * Returns true for an empty token, and otherwise when issuedAt plus lifetime, taken as seconds,
   * falls before now plus one hour. E.g. issued at 1000 with lifetime 3000 gives 4000, which is
   * below 3500 plus 3600, so the result is true.
   */
  public final boolean isTokenValid(CachedToken token) {
    boolean result;
    if (TextUtils.isEmpty(token.token)) {
      result = true;
    } else {
      long expiry = token.issuedAt + token.lifetime;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      this.clock.getClass();
      long nowSecs = unit.toSeconds(System.currentTimeMillis());

      result = expiry < nowSecs + EXPIRY_WINDOW_SECONDS;
    }

    return result;
  }
}
