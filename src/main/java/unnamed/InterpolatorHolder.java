/*
 * Immutable holder pairing an animated child with a kind code and an interpolator; getChild hands
 * back the stored child unchanged.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.common.ReadTracker;

public final class InterpolatorHolder implements ChildSource {
    public final AnimatedChild child;
    public final Interpolator interpolator;
    public final int kind;

    /**
     * The constructor takes only a DecelerateInterpolator, though the field accepts any
     * Interpolator.
     */
    public InterpolatorHolder(AnimatedChild child, int kind, DecelerateInterpolator interpolator) {
        this.child = child;
        this.kind = kind;
        this.interpolator = interpolator;
    }

    @Override
    public final AnimatedChild getChild() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.child;
    }
}
