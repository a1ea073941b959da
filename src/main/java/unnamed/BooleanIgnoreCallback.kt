/*
 * Rewrites the shared CallCounter.readCount and ignores its Boolean argument.
 */
package unnamed

import app.runtime.CallCounter

object BooleanIgnoreCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }
}
