package unnamed;

public interface GameState {
}
