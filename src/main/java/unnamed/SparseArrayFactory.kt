package unnamed

import android.util.SparseArray
import app.runtime.CallCounter

/**
 * Creates an empty SparseArray of cached users.
 */
object SparseArrayFactory : () -> SparseArray<CacheUser> {
    override fun invoke(): SparseArray<CacheUser> {
        // Replaces the shared counter with the bitwise NOT of its value divided by 13; for
        // example, 26 becomes -3.
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return SparseArray()
    }
}
