/*
 * Turns a stream of motion events into fling requests for a scroll callback. applyFling first
 * refreshes the cached minimum and maximum fling velocities when the event's source, device or
 * flags change. It then feeds the event into a lazily obtained VelocityTracker and scales the
 * result by the callback's a(). The velocity is passed on only if it reaches the minimum, clamped
 * to the maximum. residualVelocity keeps the last velocity the callback accepted, so a change of
 * direction can be detected on the next call. The tracker is recycled as soon as the limits turn
 * flinging off.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public final class FlingTracker {

  public interface ScaleStrategy {
  }

  public interface LimitStrategy {
  }

  public final Context context;
  public final ScrollCallback scrollCallback;
  public final ScaleStrategy scaleStrategy;
  public final LimitStrategy limitStrategy;
  public VelocityTracker velocityTracker;
  /**
   * Source, device id and flags of the last event whose limits were computed; the -1 start values
   * make the first event recompute unless all three happen to be -1.
   */
  public int lastSource = -1;
  public int lastDeviceId = -1;
  public int lastFlags = -1;
  /**
   * Index 0 holds the value from minFlingVelocity and index 1 the value from maxFlingVelocity;
   * MAX_VALUE in index 0 is the starting state and also means flinging is off.
   */
  public final int[] limits = new int[]{Integer.MAX_VALUE, 0};
  /**
   * Last clamped velocity that the callback's b() accepted, or 0 when it refused; its sign is
   * compared with the next velocity to detect a reversal.
   */
  public float residualVelocity;

  public FlingTracker(Context context, ScrollCallback scrollCallback) {
    this(context, scrollCallback, new DefaultStrategy(3), new DefaultStrategy(4));
  }

  public FlingTracker(Context context, ScrollCallback scrollCallback, ScaleStrategy scaleStrategy, LimitStrategy limitStrategy) {
    this.context = context;
    this.scrollCallback = scrollCallback;
    this.scaleStrategy = scaleStrategy;
    this.limitStrategy = limitStrategy;
  }

  /**
   * Recomputes the limits only when the event's source, device id or flags differ from the cached
   * key, and returns true in that case so applyFling can react to the switch.
   */
  private boolean updateSource(MotionEvent event, int flags) {
    int source = event.getSource();
    int deviceId = event.getDeviceId();
    if (lastSource == source && lastDeviceId == deviceId && lastFlags == flags) {
      return false;
    }
    computeFlingLimits(context, limits, event, flags);
    lastSource = source;
    lastDeviceId = deviceId;
    lastFlags = flags;
    return true;
  }

  /**
   * Obtains the VelocityTracker on first use; it lives across calls until applyFling recycles it
   * because flinging is off.
   */
  private float trackVelocity(MotionEvent event, int pointerId) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    return velocityOf(velocityTracker, event, pointerId);
  }

  public void applyFling(MotionEvent event, int pointerIndex) {
    // The second argument serves both as the flags part of the limits cache key and as the pointer
    // id read from the tracker.
    boolean sourceChanged = updateSource(event, pointerIndex);
    int[] limitsArr = limits;
    // Recycling and clearing the tracker here means a fresh one, without stale samples, is
    // obtained once the limits allow flinging again.
    if (limitsArr[0] == Integer.MAX_VALUE) {
      VelocityTracker tracker = velocityTracker;
      if (tracker != null) {
        tracker.recycle();
        velocityTracker = null;
      }
      return;
    }
    float rawVelocity = trackVelocity(event, pointerIndex);
    float velocity = ((NestedScrollView.c) scrollCallback).a() * rawVelocity;
    float signum = Math.signum(velocity);
    // c() runs when the input source changed or when the new velocity's sign differs from the
    // residual one; a zero velocity never counts as a reversal.
    if (sourceChanged || (signum != Math.signum(residualVelocity) && signum != 0.0f)) {
      ((NestedScrollView.c) scrollCallback).c();
    }
    // Below the minimum nothing is flung, and residualVelocity keeps its old value.
    if (Math.abs(velocity) < limitsArr[0]) {
      return;
    }
    int maxVelocity = limitsArr[1];
    // Example: with limits {50, 8000}, a velocity of -9000 passes the minimum check and is clamped
    // to -8000, while a velocity of 30 already returned at the check above.
    float clamped = Math.max(-maxVelocity, Math.min(velocity, maxVelocity));
    residualVelocity = ((NestedScrollView.c) scrollCallback).b(clamped) ? clamped : 0.0f;
  }

  /**
   * The event is added before computing, so the returned axis velocity includes this latest
   * movement.
   */
  private static float computeVelocity(VelocityTracker tracker, MotionEvent event, int pointerId) {
    VelocityHelper.addMovement(tracker, event);
    VelocityHelper.computeCurrentVelocity(tracker, 1000);
    return VelocityHelper.getAxisVelocity(tracker, pointerId);
  }

  private static void fillFlingLimits(Context context, int[] limits, MotionEvent event, int flags) {
    ViewConfiguration config = ViewConfiguration.get(context);
    limits[0] = SystemInfo.minFlingVelocity(context, config, event.getDeviceId(), flags, event.getSource());
    limits[1] = SystemInfo.maxFlingVelocity(context, config, event.getDeviceId(), flags, event.getSource());
  }

  public static float velocityOf(VelocityTracker tracker, MotionEvent event, int pointerId) {
    return computeVelocity(tracker, event, pointerId);
  }

  public static void computeFlingLimits(Context context, int[] limits, MotionEvent event, int flags) {
    fillFlingLimits(context, limits, event, flags);
  }
}
