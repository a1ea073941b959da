package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the room game sheet with the loaded room games, after its fixed entry.
 */
public final class GameListCallback implements ActivityGamesListener {
    public final GameFragment fragment;
    public final int kind;

    public GameListCallback(GameFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGamesLoaded(List games) {
        ArrayList<GameEntry> items = new ArrayList<>();
        items.add(fragment.gameItem);
        items.addAll(games);
        fragment.adapter.setItems(items);
    }
}
