/*
 * Moves swipeState's swipeable state straight to anchorValue by calling snapTo.
 */
package unnamed

internal suspend fun ModalSheetAnchorCoroutine(swipeState: SwipeState, anchorValue: AnchorValue) {
    swipeState.swipeableState.snapTo(anchorValue)
}
