package unnamed;

import android.view.View;

/**
 * One of the two item cards of the ranking screen (R.id.qh, R.id.qi).
 */
public final class RankingItemBinding {
    public final View root;

    public RankingItemBinding(View root) {
        this.root = root;
    }

    public static RankingItemBinding bind(View view) {
        return new RankingItemBinding(view);
    }
}
