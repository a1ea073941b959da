package unnamed;

import android.view.ViewGroup;

/**
 * A chat row of a reward message; a click on it opens the room's manage page for the sender.
 */
public final class RewardViewHolder extends ItemViewHolder {
    public static final int stable = 0;

    public RewardViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
