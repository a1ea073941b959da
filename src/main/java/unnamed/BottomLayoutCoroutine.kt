/*
 * Suspends on the swipe state's hide call and returns once it returns.
 */
package unnamed

suspend fun BottomLayoutCoroutine(
    swipeState: SwipeState
) {
    swipeState.hide()
}
