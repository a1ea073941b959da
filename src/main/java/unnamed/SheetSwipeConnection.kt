/*
 * Feeds nested scroll and fling events on the orientation's axis into a swipeable sheet state.
 * Negative drags reach the sheet before the child scrolls, and leftover drags of either sign reach
 * it after; performDrag's result is reported as consumed. Flings settle the sheet after the child
 * every time, and before it only when negative while the sheet sits above its minimum offset.
 */
package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class SheetSwipeConnection(
    private val sheetState: SwipeableV2State<*>,
    private val orientation: Orientation,
) : NestedScrollConnection {

  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource,
  ): Offset = if (source == NestedScrollSource.Drag) {
    val delta = if (orientation == Orientation.Horizontal) available.x else available.y
    val newOffset = sheetState.performDrag(delta)
    if (orientation == Orientation.Horizontal) Offset(newOffset, 0f) else Offset(0f, newOffset)
  } else {
    Offset.Zero
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    val toFling =
      if (orientation == Orientation.Horizontal) available.x else available.y
    sheetState.settle(toFling)
    // Claims all remaining velocity, so no parent sees any of it.
    return available
  }

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    val delta = if (orientation == Orientation.Horizontal) available.x else available.y
    // Positive drags are left for the child first; for example, a delta of 5 yields Offset.Zero.
    return if (delta < 0 && source == NestedScrollSource.Drag) {
      val newOffset = sheetState.performDrag(delta)
      if (orientation == Orientation.Horizontal) Offset(newOffset, 0f) else Offset(0f, newOffset)
    } else {
      Offset.Zero
    }
  }

  override suspend fun onPreFling(available: Velocity): Velocity {
    val toFling =
      if (orientation == Orientation.Horizontal) available.x else available.y
    val currentOffset = sheetState.currentOffset()
    return if (toFling < 0 && currentOffset > sheetState.minOffsetState.value) {
      sheetState.settle(toFling)
      available
    } else {
      Velocity.Zero
    }
  }
}
