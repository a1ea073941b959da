package unnamed;

/**
 * The view side of a room game: what a GameHolder is attached to through attachView.
 */
public interface GameState {
}
