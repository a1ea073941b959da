package unnamed;

/**
 * The transition argument is not used; the holder starts with a zero packed size.
 */
public final class ViewModelHolder implements ContentTransitionHost {
    public final ValueHolder state;

    public ViewModelHolder(AnimatedTransition<TransitionPhase> animatedTransition) {
        this.state = LazyFactory.of(new PackedSize(0L));
    }
}
