/*
 * Bundles the inputs of an animated ripple alpha: an enabled flag, a RippleAlpha state taken from
 * the given flow, a float animatable and a list of pending items.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.runtime.State;

public final class AnimatableState {
    public final boolean enabled;
    public final State<RippleAlpha> state;
    public final Animatable<Float, AnimationVector1D> animatable;
    /**
     * Null after construction, and not final, so it can be swapped for a new job later.
     */
    public Job job;
    public final ArrayList pending;

    public AnimatableState(ValueFlow flow, boolean z) {
        this.enabled = z;
        this.state = flow;
        // The animatable always starts at 0.0 and is owned by this instance.
        this.animatable = Animatables.create(0.0F);
        this.pending = new ArrayList();
    }
}
