package unnamed

import app.runtime.CallCounter

/**
 * Each call returns a new, separate AudioFrame state holder.
 */
object ItemStateFactory:()->ObservableState<AudioFrame> {
    override fun invoke(): ObservableState<AudioFrame> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ObservableState<AudioFrame>()
    }
    fun createState()= invoke()
}
