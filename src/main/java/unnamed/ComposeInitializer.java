/*
 * Offers two static helpers: createState pairs a value with a policy in a PolicyStateHolder, and
 * logError writes a message and throwable to the Android error log.
 */
package unnamed;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class ComposeInitializer {
  static {
    // Sets up the lazily chosen frame clock when the class is loaded.
    LazyKt.lazy(MainLooperCheck.INSTANCE);
  }

  public static final <T> SnapshotState<T> createState(T value, StatePolicy<T> policy) {
    // Only the policy is null-checked, so a null value is accepted.
    Intrinsics.checkNotNullParameter(policy, "policy");
    return new PolicyStateHolder<>(value, policy);
  }

  public static final void logError(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(message, "message");
    // A null message or throwable fails here before anything is logged; the tag is always
    // ComposeInternal.
    Intrinsics.checkNotNullParameter(throwable, "e");
    Log.e("ComposeInternal", message, throwable);
  }
}
