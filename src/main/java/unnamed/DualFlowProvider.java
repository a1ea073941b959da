package unnamed;

/**
 * Adds two separate animated states on top of what StateProvider supplies.
 */
public interface DualFlowProvider extends StateProvider {
    AnimatedState getPrimaryFlow();

    AnimatedState getSecondaryFlow();
}
