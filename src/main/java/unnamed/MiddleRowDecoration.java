package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The spacing of ChatListFragment2's 14-seat grid (rows of two, then four). */
public final class MiddleRowDecoration extends RecyclerView.ItemDecoration {
}
