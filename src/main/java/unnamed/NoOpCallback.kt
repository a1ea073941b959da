/*
 * Supplies a result callback that ignores the success flag and the coin count.
 */
package unnamed

object NoOpCallback {
    fun onResult(success: Boolean, coins: Int?) {
        // No-op
    }
}
