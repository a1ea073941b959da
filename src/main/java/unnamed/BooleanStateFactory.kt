package unnamed

import app.runtime.CallCounter

/**
 * Each call returns a new, separate Boolean state holder.
 */
object BooleanStateFactory:()->ObservableState<Boolean> {
    override fun invoke(): ObservableState<Boolean> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ObservableState<Boolean>()
    }
    fun createState()= invoke()
}
