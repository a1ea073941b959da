package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The spacing of ChatListFragment2's 17-seat grid (two wide seats, then rows of five). */
public final class TopRowDecoration extends RecyclerView.ItemDecoration {
}
