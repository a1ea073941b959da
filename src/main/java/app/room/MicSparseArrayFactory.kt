/*
 * Supplies a new empty SparseArray on every invocation, returned as Any through the no-argument
 * function type.
 */
package app.room

import android.util.SparseArray

object MicSparseArrayFactory : () -> Any {
    override fun invoke(): Any {
        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
        return SparseArray<Any>()
    }
}
