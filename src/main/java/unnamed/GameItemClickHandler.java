package unnamed;

import android.view.View;

/**
 * A tap on a game of the room game sheet: the sheet closes and the game opens.
 */
public final class GameItemClickHandler implements RecyclerAdapter.OnItemClickListener {
    public final GameFragment fragment;
    public final int kind;

    public GameItemClickHandler(GameFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        Object item = adapter.getItemOrNull(position);
        if (item instanceof GameEntry) {
            fragment.dismissAllowingStateLoss();
            GameFragment.launchGame((GameEntry) item);
        }
    }
}
