/*
 * Returns a new empty ArrayList on each invocation, exposed to callers only as Any.
 */
package app.room

object ArrayListFactory : () -> Any {
    override fun invoke(): Any {
        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
        app.common.ReadTracker.readCount = (app.common.ReadTracker.readCount / 13).inv()
        return ArrayList<Any>()
    }
}
