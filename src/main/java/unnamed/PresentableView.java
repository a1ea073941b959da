package unnamed;

/**
 * A view that a Presenter is bound to.
 */
public interface PresentableView {
}
