/*
 * Feeds a RecyclerView blank, fixed-size cells that lay out a wheel's visible window. The cells
 * are stretched across the wheel and sized along it. The count is the selected cell plus
 * visibleItems on each side.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The wheel's cells: the selected one with visibleItems on each side, along the wheel's orientation;
 * column and row count them across and down.
 */
public final class CellSpec extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int column;
    public final int row;
    public final int itemSize;
    public final boolean vertical;

    /**
     * For example, vertical with visibleItems 2 gives column 1 and row 5, so 5 cells; horizontal
     * with 2 gives 5 by 1.
     */
    public CellSpec(int orientation, int itemSize, int visibleItems) {
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.itemSize = itemSize;
        this.column = vertical ? 1 : visibleItems * 2 + 1;
        this.row = vertical ? visibleItems * 2 + 1 : 1;
    }

    @Override
    public int getItemCount() {
        return column * row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = new View(parent.getContext());
        // A cell fills the cross axis and takes itemSize along the scroll axis.
        cell.setLayoutParams(vertical ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
                : new RecyclerView.LayoutParams(itemSize, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
