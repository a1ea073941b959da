/*
 * An item decoration that gives each item except the first a negative right offset, pulling it
 * over its neighbour so the row reads as a stack.
 */
package app.channel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

import unnamed.Dimens;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    // Every item after the first overlaps its neighbour by 7dp.
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A view being removed reports position -1, which fails this test, so it gets no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.right = -Dimens.dp(7.0f);
        }
    }
}
