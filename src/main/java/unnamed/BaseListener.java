package unnamed;

/**
 * A room game's view as its presenter drives it: told when it is attached and detached.
 */
public interface BaseListener extends GameState {
    void onAttach();

    void onDetach();
}
