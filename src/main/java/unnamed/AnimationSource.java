/*
 * Contract for an animation that reports whether it is running and can be started toward a
 * TargetValue.
 */
package unnamed;

public interface AnimationSource {
    boolean isRunning();

    ResultCallback5<TargetValue> animateTo(long j, long j2);
}
