package unnamed;

/**
 * The view whose pool an animation goes back to once it ends.
 */
public interface AnimationHost {
}
