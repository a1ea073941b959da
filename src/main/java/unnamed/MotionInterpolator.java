/*
 * Maps elapsed time to a position along a velocity profile that configure builds, so configure
 * must run before getInterpolation, getCurrentVelocity or isFinished give meaningful values. The
 * profile has up to three segments of linearly changing velocity: accelTime from startVelocity to
 * peakVelocity, cruiseTime from peakVelocity to cruiseVelocity, and decelTime from cruiseVelocity
 * to zero. phase selects how many segments apply. getInterpolation integrates those segments and
 * records its input and position, which getCurrentVelocity and isFinished then read. The result is
 * offset from endValue and subtracted from it when reversed is set.
 */
package unnamed;

public final class MotionInterpolator implements VelocityInterpolator {
    /**
     * 1 uses only the first segment, 2 the first two and 3 all three; segment lengths beyond the
     * last used one are ignored.
     */
    public int phase;
    public float accelTime;
    public float accelDistance;
    public float peakVelocity;
    public float decelTime;
    public float cruiseTime;
    public float cruiseVelocity;
    public float startVelocity;
    /**
     * Position at the end of the second segment: in phase 2 this equals the full distance, and in
     * phase 3 it is distance minus the braking distance.
     */
    public float totalDistance;
    public float endDistance;
    /**
     * lastInput and lastPosition are written only by getInterpolation; getCurrentVelocity and
     * isFinished read them.
     */
    public float lastInput;
    private float lastPosition;
    public boolean reversed;
    public float endValue;

    public MotionInterpolator() {
        reversed = false;
    }

    /**
     * True once the signed velocity at the last input is below 1e-5 and the last position lies
     * within 1e-5 of endDistance.
     */
    @Override
    public final boolean isFinished() {
        return getCurrentVelocity() < 0.00001f && Math.abs(endDistance - lastPosition) < 1.0E-5f;
    }

    @Override
    public final float getCurrentVelocity() {
        return reversed ? -velocityAt(lastInput) : velocityAt(lastInput);
    }

    /**
     * Interpolates linearly inside whichever segment t falls in and returns 0 past the final
     * segment of the current phase. In phase 2 cruiseVelocity is 0, so the second segment is a
     * straight slowdown to rest.
     */
    public final float velocityAt(float t) {
        if (t <= accelTime) {
            return (peakVelocity - startVelocity) * t / accelTime + startVelocity;
        } else {
            int currentPhase = phase;
            if (currentPhase == 1) {
                return 0.0f;
            }
            float t2 = t - accelTime;

            if (t2 < cruiseTime) {
                return (cruiseVelocity - peakVelocity) * t2 / cruiseTime + peakVelocity;
            } else if (currentPhase == 2) {
                return 0.0f;
            } else {
                float t3 = t2 - cruiseTime;
                if (t3 < decelTime) {
                    return cruiseVelocity - t3 * cruiseVelocity / decelTime;
                }
                return 0.0f;
            }
        }
    }

    /**
     * Picks a phase and fills the segment fields so that the area under the velocity curve equals
     * distance. acceleration is the rate of every speed change and must be non-zero, and maxVel
     * caps the peak. transitionTime matters only for a positive start that cannot stop within
     * distance, where it decides between holding startVel and speeding up.
     */
    public final void configure(float startVel, float distance, float acceleration, float maxVel, float transitionTime) {
        // Zero is nudged upward so that phase 1's accelTime, 2 * distance / startVel, never
        // divides by zero.
        if (startVel == 0.0f) {
            startVel = 0.0001f;
        }
        this.startVelocity = startVel;

        // stopTime and stopDistance are the time and distance needed to brake from startVel to
        // rest; startVel 2 and acceleration 4 give 0.5 and 0.5.
        float stopTime = startVel / acceleration;
        float stopDistance = stopTime * startVel / 2.0f;

        if (startVel < 0.0f) {
            // For a negative start the peak satisfies peak^2 = acceleration * distance +
            // startVel^2 / 2, the same expression as newPeak below.
            float targetVelocity = (float) Math.sqrt((distance - -startVel / acceleration * startVel / 2.0f) * acceleration);
            if (targetVelocity < maxVel) {
                this.phase = 2;
                this.startVelocity = startVel;
                this.peakVelocity = targetVelocity;
                this.cruiseVelocity = 0.0f;
                this.accelTime = (targetVelocity - startVel) / acceleration;
                this.cruiseTime = targetVelocity / acceleration;
                this.accelDistance = ((startVel + targetVelocity) * this.accelTime) / 2.0f;
                this.totalDistance = distance;
                this.endDistance = distance;
            } else {
                this.phase = 3;
                this.startVelocity = startVel;
                this.peakVelocity = maxVel;
                this.cruiseVelocity = maxVel;
                this.accelTime = (maxVel - startVel) / acceleration;
                this.decelTime = maxVel / acceleration;
                float accelDist = ((startVel + maxVel) * this.accelTime) / 2.0f;
                float decelDist = (this.decelTime * maxVel) / 2.0f;
                // The distance left after speeding up and slowing down, covered at the constant
                // maxVel.
                this.cruiseTime = ((distance - accelDist) - decelDist) / maxVel;
                this.accelDistance = accelDist;
                this.totalDistance = distance - decelDist;
                this.endDistance = distance;
            }
        } else if (stopDistance >= distance) {
            this.phase = 1;
            this.startVelocity = startVel;
            this.peakVelocity = 0.0f;
            this.accelDistance = distance;
            this.accelTime = (2.0f * distance) / startVel;
            this.endDistance = distance;
        } else {
            float remainingDistance = distance - stopDistance;
            float maintainTime = remainingDistance / startVel;
            // If holding startVel and then braking ends before transitionTime, phase 2 keeps
            // peakVelocity = startVel. Take startVel 2, distance 1, acceleration 4 and
            // transitionTime 1: 0.25 + 0.5 = 0.75 < 1, so 0.5 is covered at constant speed and 0.5
            // while braking.
            if (maintainTime + stopTime < transitionTime) {
                this.phase = 2;
                this.startVelocity = startVel;
                this.peakVelocity = startVel;
                this.cruiseVelocity = 0.0f;
                this.accelDistance = remainingDistance;
                this.totalDistance = distance;
                this.accelTime = maintainTime;
                this.cruiseTime = stopTime;
                this.endDistance = distance;
            } else {
                float newPeak = (float) Math.sqrt((startVel * startVel / 2.0f) + (acceleration * distance));
                this.accelTime = (newPeak - startVel) / acceleration;
                this.cruiseTime = newPeak / acceleration;

                // A peak reaching maxVel becomes a three-segment profile. With startVel 1,
                // distance 10, acceleration 2, maxVel 3 and transitionTime at most 10.25, newPeak
                // is about 4.53. That gives accelTime 1, decelTime 1.5, accelDist 2, decelDist
                // 2.25 and cruiseTime about 1.92.
                if (newPeak < maxVel) {
                    this.phase = 2;
                    this.startVelocity = startVel;
                    this.peakVelocity = newPeak;
                    this.cruiseVelocity = 0.0f;
                    this.accelDistance = ((startVel + newPeak) * this.accelTime) / 2.0f;
                    this.totalDistance = distance;
                    this.endDistance = distance;
                } else {
                    this.phase = 3;
                    this.startVelocity = startVel;
                    this.peakVelocity = maxVel;
                    this.cruiseVelocity = maxVel;
                    this.accelTime = (maxVel - startVel) / acceleration;
                    this.decelTime = maxVel / acceleration;
                    float accelDist = ((startVel + maxVel) * this.accelTime) / 2.0f;
                    float decelDist = (this.decelTime * maxVel) / 2.0f;
                    this.cruiseTime = ((distance - accelDist) - decelDist) / maxVel;
                    this.accelDistance = accelDist;
                    this.totalDistance = distance - decelDist;
                    this.endDistance = distance;
                }
            }
        }
    }

    /**
     * Integrates velocityAt up to input. Inside a segment, position is the distance at its start,
     * plus its start velocity times elapsed time, plus half its rate of speed change times elapsed
     * time squared. After the last segment, position holds at the final distance.
     */
    @Override
    public final float getInterpolation(float input) {
        float distance;
        if (input <= this.accelTime) {
            distance = (this.peakVelocity - this.startVelocity) * input * input / (this.accelTime * 2.0f) + this.startVelocity * input;
        } else if (this.phase == 1) {
            distance = this.accelDistance;
        } else {
            float inputAfterAccel = input - this.accelTime;
            if (inputAfterAccel < this.cruiseTime) {
                distance = (this.cruiseVelocity - this.peakVelocity) * inputAfterAccel * inputAfterAccel / (this.cruiseTime * 2.0f) + (this.peakVelocity * inputAfterAccel + this.accelDistance);
            } else if (this.phase == 2) {
                distance = this.totalDistance;
            } else {
                float inputAfterCruise = inputAfterAccel - this.cruiseTime;
                if (inputAfterCruise <= this.decelTime) {
                    float v = this.cruiseVelocity * inputAfterCruise;
                    distance = this.totalDistance + v - v * inputAfterCruise / (this.decelTime * 2.0f);
                } else {
                    distance = this.endDistance;
                }
            }
        }

        // Recording here means getCurrentVelocity and isFinished always describe the most recent
        // call.
        this.lastInput = input;
        this.lastPosition = distance;
        // reversed mirrors the motion about endValue, matching the negated velocity that
        // getCurrentVelocity reports.
        return this.reversed ? this.endValue - distance : this.endValue + distance;
    }
}
