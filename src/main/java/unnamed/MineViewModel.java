package unnamed;

import java.util.ArrayList;

/**
 * MineActivity's state: whether it lists the user's own items, and its tab titles.
 */
public final class MineViewModel extends BaseViewModel {
    public boolean mineFlag;
    public final ArrayList<String> titles = new ArrayList<>();

    public final boolean isMineMode() {
        return mineFlag;
    }
}
