/*
 * RecyclerView decoration giving every item 7.34 dp of left and right spacing and 10.67 dp below,
 * with none above; the set call replaces whatever offsets the superclass wrote.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class SpacingItemDecoration3 extends RecyclerView.ItemDecoration {
  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.getItemOffsets(outRect, view, parent, state);
    outRect.set(Dimens.dp(7.34F), 0, Dimens.dp(7.34F), Dimens.dp(10.67F));
  }
}
