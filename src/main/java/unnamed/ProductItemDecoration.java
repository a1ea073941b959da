/*
 * Spaces the VIP subscription cards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the VIP screen's row of subscriptions: 8dp between neighbouring cards.
 */
public final class ProductItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ProductItemDecoration(Context context) {
        // 8dp is converted to pixels through the display density and rounded; for example, density
        // 2.75 gives 22px.
        this.spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first card gets no left offset and each later card gets spacing on its left, so gaps
        // fall only between cards and none before the first.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : spacing;
    }
}
