package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder of game type 8, where seats play in pairs: the level of each seat pair (1 asks before
 * a seat of that pair is left or changed) and the uids taking part.
 */
public abstract class MicStateImpl implements GameHolder {
    public final List<Integer> uids = new ArrayList<>();
    public final List<Integer> levels = new ArrayList<>();

    public List<Integer> getLevels() {
        return levels;
    }
}
