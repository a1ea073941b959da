/*
 * Animates the sheet to HalfExpanded, but only when that anchor exists.
 */
package unnamed

suspend fun modalSheetExpand(sheetState: SwipeState): Unit {
    val target = AnchorValue.HalfExpanded
    if (sheetState.anchoredState.anchors.containsKey(target)) {
        SwipeState.animateTo(sheetState, target)
    }
}
