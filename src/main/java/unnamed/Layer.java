package unnamed;

/**
 * A layer that a PathDrawer draws.
 */
public interface Layer {
}
