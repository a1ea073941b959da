/*
 * Calls hide on the given SwipeState from within a coroutine.
 */
package unnamed

suspend fun ModalSheetShowCoroutine(owner: SwipeState) {
    owner.hide()
}
