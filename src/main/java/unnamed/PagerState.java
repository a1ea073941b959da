/*
 * Adapts a StateHolder2 to the PagerControl interface by reading its observable state: page layout
 * info for the current page, page count and whether any items are visible, the scroll position for
 * the current index, and the selected PageItem for release. Each call reads the current value, so
 * nothing is cached here.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerLayoutInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PagerState implements PagerControl {
  public final StateHolder2 state;

  @Override
  public final int getCurrentPage() {
    // The page index is taken from the visible-item list through CollectionUtils.first, the same
    // list hasItems checks for emptiness.
    return CollectionUtils.first(((PagerLayoutInfo) this.state.page.getValue()).getVisibleItems()).getIndex();
  }

  @Override
  public final int getPageCount() {
    return ((PagerLayoutInfo) this.state.page.getValue()).getItemCount();
  }

  public PagerState(StateHolder2 stateHolder2) {
    Intrinsics.checkNotNullParameter(stateHolder2, "state");
    this.state = stateHolder2;
  }

  @Override
  public final int getCurrentIndex() {
    // The index comes from the scroll position, not from the layout info that getCurrentPage
    // reads.
    return ((PageIndex) this.state.scrollPosition.currentIndex.getValue()).value;
  }

  @Override
  public final boolean hasItems() {
    return !((PagerLayoutInfo) this.state.page.getValue()).getVisibleItems().isEmpty();
  }

  @Override
  public final void release() {
    // With no selected item, release does nothing.
    PageItem pageItem = (PageItem) this.state.selected.getValue();
    if (pageItem != null) {
      pageItem.release();
    }
  }
}
